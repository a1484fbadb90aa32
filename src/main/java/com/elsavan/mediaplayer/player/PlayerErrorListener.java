package com.elsavan.mediaplayer.player;

import android.media.MediaPlayer;

/**
 * The engine failed: the player is no longer prepared, and the error is reported as one that a
 * reload may cure. Returning true keeps MediaPlayer from also reporting a completion.
 */
class PlayerErrorListener implements MediaPlayer.OnErrorListener {

    final SystemMediaPlayer player;

    PlayerErrorListener(SystemMediaPlayer player) {
        this.player = player;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        player.prepared = false;
        player.notifyError(what, true, "MediaPlayer error " + what + ", " + extra);
        return true;
    }
}
