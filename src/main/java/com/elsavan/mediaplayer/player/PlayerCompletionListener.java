/*
 * When MediaPlayer finishes the stream, asks the SystemMediaPlayer given at construction to report
 * play completion to its event sinks.
 */
package com.elsavan.mediaplayer.player;

import android.media.MediaPlayer;

class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {

    final SystemMediaPlayer player;

    PlayerCompletionListener(SystemMediaPlayer player) {
        this.player = player;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        player.notifyPlayComplete();
    }
}
