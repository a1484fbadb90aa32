/*
 * On MediaPlayer's prepared callback, marks the player prepared before any event goes out, so
 * ticks and sinks see it. Then it reports load finished and prepared before handlePrepared runs.
 */
package com.elsavan.mediaplayer.player;

import android.media.MediaPlayer;

/**
 * The stream is ready: loading ends and playback starts.
 */
class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {

    final SystemMediaPlayer player;

    PlayerPreparedListener(SystemMediaPlayer player) {
        this.player = player;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        player.prepared = true;
        player.notifyLoadFinished();
        player.notifyPrepared();
        player.handlePrepared();
    }
}
