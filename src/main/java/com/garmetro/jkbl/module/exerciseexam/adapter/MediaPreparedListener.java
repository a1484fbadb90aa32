/*
 * Starts playback as soon as the media player is prepared and sets it to loop. Because of the
 * looping, the completion callback does not fire at the end of the track.
 */
package com.garmetro.jkbl.module.exerciseexam.adapter;

import android.media.MediaPlayer;

/**
 * 准备完成后开始循环播放
 */
class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
    final PracticeTestPagerAdapter adapter;

    MediaPreparedListener(PracticeTestPagerAdapter practiceTestPagerAdapter) {
        adapter = practiceTestPagerAdapter;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        if (null != mediaPlayer) {
            // Playback is started before looping is set, and a null player is ignored.
            mediaPlayer.start();
            mediaPlayer.setLooping(true);// 设置为循环播放
        }
    }
}
