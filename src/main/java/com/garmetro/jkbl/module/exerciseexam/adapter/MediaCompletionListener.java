/*
 * Receives the end-of-playback callback for the practice pager's media player and performs no
 * action. Because MediaPreparedListener turns looping on, playback normally restarts rather than
 * ending.
 */
package com.garmetro.jkbl.module.exerciseexam.adapter;

import android.media.MediaPlayer;

class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
    final PracticeTestPagerAdapter adapter;

    MediaCompletionListener(PracticeTestPagerAdapter practiceTestPagerAdapter) {
        adapter = practiceTestPagerAdapter;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
    }
}
