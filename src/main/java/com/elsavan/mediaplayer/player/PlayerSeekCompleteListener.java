/*
 * Relays MediaPlayer's seek-complete callback to the SystemMediaPlayer given at construction,
 * which reports it to its event sinks as seek complete.
 */
package com.elsavan.mediaplayer.player;

import android.media.MediaPlayer;

class PlayerSeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {

    final SystemMediaPlayer player;

    PlayerSeekCompleteListener(SystemMediaPlayer player) {
        this.player = player;
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        player.notifySeekComplete();
    }
}
