/*
 * Passes each buffering percentage that MediaPlayer reports straight to the SystemMediaPlayer
 * given at construction, keeping no state of its own.
 */
package com.elsavan.mediaplayer.player;

import android.media.MediaPlayer;

class PlayerBufferingUpdateListener implements MediaPlayer.OnBufferingUpdateListener {

    final SystemMediaPlayer player;

    PlayerBufferingUpdateListener(SystemMediaPlayer player) {
        this.player = player;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        player.onBufferingUpdate(percent);
    }
}
