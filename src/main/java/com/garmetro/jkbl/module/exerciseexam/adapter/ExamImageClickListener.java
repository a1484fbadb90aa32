/*
 * Opens a full-size view of a question's picture when it is tapped. It chooses between a server
 * URL and a bundled asset path, and throttles taps with a per-listener timestamp. When the host is
 * the exam activity, that activity is also told not to pause while the image is shown. Each
 * listener is bound to one pager position and reads that position's exam from the adapter at tap
 * time.
 */
package com.garmetro.jkbl.module.exerciseexam.adapter;

import android.text.TextUtils;
import android.view.View;

import com.garmetro.jkbl.common.AppState;
import com.garmetro.jkbl.module.exerciseexam.activity.ExerciseAndExamActivity;
import com.garmetro.jkbl.module.exerciseexam.bean.AppExam;
import com.garmetro.jkbl.util.LinkUtils;
import com.garmetro.mylibrary.tools.NetworkUtils;

/**
 * 题图点击事件
 */
class ExamImageClickListener implements View.OnClickListener {
    /**
     * Time of the last tap in epoch milliseconds. It starts at 0, so the first tap passes the
     * interval check.
     */
    private long lastClickTime;
    final PracticeTestPagerAdapter adapter;
    final int position;

    ExamImageClickListener(PracticeTestPagerAdapter practiceTestPagerAdapter, int pos) {
        adapter = practiceTestPagerAdapter;
        position = pos;
    }

    @Override
    public void onClick(View v) {
        // A tap within clickIntervalMillis is ignored but still restarts the window, so steady rapid
        // tapping never opens the image.
        if (System.currentTimeMillis() - lastClickTime < AppState.clickIntervalMillis) {
            lastClickTime = System.currentTimeMillis();
        } else {
            lastClickTime = System.currentTimeMillis();
            AppExam appExam = adapter.getExam(position);
            // The server URL is the image server root joined to the clear-picture name. The asset
            // path instead uses the plain image file name under examImagePath.
            String onlineImagePath = LinkUtils.getImageServerPath() + appExam.getClearPicture();
            String imageName = appExam.getImageFile();
            String offlineImagePath = "file:///android_asset/" + AppState.examImagePath + imageName;
            // A blank clear-picture name always uses the bundled asset. Otherwise the server copy
            // is used while the network is up and the asset when it is down. Either way the same
            // imageFile name is passed as the title argument.
            if (TextUtils.isEmpty(appExam.getClearPicture())) {
                LinkUtils.openImageDetail(adapter.context, offlineImagePath, imageName);
            } else if (NetworkUtils.isNetworkAvailable()) {
                LinkUtils.openImageDetail(adapter.context, onlineImagePath, imageName);
            } else {
                LinkUtils.openImageDetail(adapter.context, offlineImagePath, imageName);
            }
            // Only an ExerciseAndExamActivity host is told not to pause the exam while the image shows.
            if (adapter.context instanceof ExerciseAndExamActivity) {
                ((ExerciseAndExamActivity) (adapter.context)).setSkipPause(true);
            }
        }
    }
}
