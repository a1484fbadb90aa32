/*
 * Returns true for every MediaPlayer error, marking it handled so the player does not go on to
 * call its completion listener.
 */
package com.garmetro.jkbl.module.exerciseexam.adapter;

import android.media.MediaPlayer;

class VideoErrorListener implements MediaPlayer.OnErrorListener {
    final ExercisePagerAdapter adapter;

    VideoErrorListener(ExercisePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return true;
    }
}
