/*
 * Starts playback as soon as the MediaPlayer finishes preparing, which an asynchronous prepare
 * needs because prepareAsync returns before the player is ready.
 */
package com.garmetro.jkbl.module.exerciseexam.adapter;

import android.media.MediaPlayer;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final ExercisePagerAdapter adapter;

    VideoPreparedListener(ExercisePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
    }
}
