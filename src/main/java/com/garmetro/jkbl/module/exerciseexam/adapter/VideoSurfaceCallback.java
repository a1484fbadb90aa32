/*
 * Links a MediaPlayer's video output to the lifetime of a surface. When the surface is created,
 * the player is attached to it. If it is not already playing, it is reset, loaded from the Uri,
 * prepared asynchronously and set to loop; failures are only logged. When the surface is
 * destroyed, a playing player is stopped.
 */
package com.garmetro.jkbl.module.exerciseexam.adapter;

import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.IOException;

class VideoSurfaceCallback implements SurfaceHolder.Callback {
    final ExercisePagerAdapter adapter;
    final MediaPlayer player;
    final Uri uri;

    VideoSurfaceCallback(ExercisePagerAdapter adapter, MediaPlayer player, Uri uri) {
        this.adapter = adapter;
        this.player = player;
        this.uri = uri;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            player.setDisplay(holder);
            if (!player.isPlaying()) {
                // reset returns the player to its idle state, so setDataSource is allowed even if
                // this player was used before.
                player.reset();
                player.setDataSource(adapter.context, uri);
                player.prepareAsync();
                player.setLooping(true);
            }
        } catch (IllegalArgumentException | IOException | IllegalStateException e) {
            Log.e("VideoSurfaceCallback", "Unable to start video playback for " + uri, e);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        try {
            // An IllegalStateException from checking or stopping the player here is caught and
            // ignored.
            if (player.isPlaying()) {
                player.stop();
            }
        } catch (IllegalStateException e) {
        }
    }
}
