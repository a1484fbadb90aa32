/*
 * Draws a MediaPlayer's video on a SurfaceView and registers itself as its own holder callback to
 * track whether the surface exists. attachPlayer and surfaceCreated may arrive in either order,
 * and whichever comes second hands the holder to the player. refresh sizes the holder's buffer to
 * the video.
 */
package com.elsavan.mediaplayer.player.render;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * A SurfaceView render. A player attached before the surface exists is given the surface once it
 * is created.
 */
public class SurfaceVideoRender extends SurfaceView implements VideoRender, SurfaceHolder.Callback {

    private boolean ready;
    private MediaPlayer player;

    public SurfaceVideoRender(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void attachPlayer(MediaPlayer player) {
        this.player = player;
        // Without a surface, the player is only remembered; surfaceCreated gives it the display
        // later.
        if (ready) {
            player.setDisplay(getHolder());
        }
    }

    @Override
    public void refresh(MediaPlayer player) {
        int width = player.getVideoWidth();
        int height = player.getVideoHeight();
        // MediaPlayer reports 0 while the size is not known, and the holder then keeps its current
        // size.
        if (width > 0 && height > 0) {
            getHolder().setFixedSize(width, height);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        ready = true;
        if (player != null) {
            try {
                player.setDisplay(holder);
            } catch (IllegalStateException released) {
                // the attached player was destroyed meanwhile
                player = null;
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The player stays attached, so the next surfaceCreated hands it the new holder.
        ready = false;
    }
}
