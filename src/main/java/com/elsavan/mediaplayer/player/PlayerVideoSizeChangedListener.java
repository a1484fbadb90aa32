/*
 * Whenever MediaPlayer reports a new video size, asks the player to refit its render; the width
 * and height passed in go unused here.
 */
package com.elsavan.mediaplayer.player;

import android.media.MediaPlayer;

class PlayerVideoSizeChangedListener implements MediaPlayer.OnVideoSizeChangedListener {

    final SystemMediaPlayer player;

    PlayerVideoSizeChangedListener(SystemMediaPlayer player) {
        this.player = player;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        player.refreshRender();
    }
}
