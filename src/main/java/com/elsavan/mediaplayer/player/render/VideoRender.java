package com.elsavan.mediaplayer.player.render;

import android.media.MediaPlayer;

/**
 * The view a player draws its video on.
 */
public interface VideoRender {

    /**
     * Whether the surface exists, so playback can be shown.
     */
    boolean isReady();

    void attachPlayer(MediaPlayer player);

    /**
     * Fits the view to the player's video size.
     */
    void refresh(MediaPlayer player);
}
