/*
 * Handles media player errors for the practice pager by swallowing them. Every path returns true,
 * which tells MediaPlayer the error was handled, so its completion listener is not called
 * afterwards.
 */
package com.garmetro.jkbl.module.exerciseexam.adapter;

import android.media.MediaPlayer;

class MediaErrorListener implements MediaPlayer.OnErrorListener {
    final PracticeTestPagerAdapter adapter;

    MediaErrorListener(PracticeTestPagerAdapter practiceTestPagerAdapter) {
        adapter = practiceTestPagerAdapter;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        switch (what) {
            case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                return true;
            case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                return true;
        }
        return true;
    }
}
