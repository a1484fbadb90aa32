/*
 * Opens the Weibo share screen for one exam question with the adapter's share text and a base-ID
 * link. The cached share image path is added only when that file exists, and this screen gets no
 * title extra. The adapter's context is cast to Activity to request a result and apply the bottom
 * slide-in.
 */
package com.garmetro.jkbl.module.exerciseexam.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.common.AppState;
import com.garmetro.jkbl.module.exerciseexam.bean.AppExam;
import com.garmetro.jkbl.wbapi.WBShareActivity;
import com.garmetro.mylibrary.storage.FileUtils;

import java.io.File;

/**
 * description: 微博分享
 */

class WeiboShareClickListener implements View.OnClickListener {
    final/* synthetic */PracticeTestPagerAdapter adapter;
    final/* synthetic */AppExam exam;

    WeiboShareClickListener(PracticeTestPagerAdapter practiceTestPagerAdapter, AppExam appExam) {
        adapter = practiceTestPagerAdapter;
        exam = appExam;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, WBShareActivity.class);
        intent.putExtra("shareText", adapter.getShareText(exam));
        // For example, base ID 123 yields the link ending in "stfx_123".
        intent.putExtra("shareUrl", "http://m.quizshare.example/stfx_" + exam.getBaseID());
        String imageCachePath = AppState.filePath + "images/";
        // The same versioned cache name as the other share listeners, so all of them find the same
        // cached image.
        String examImageName = "examshare_" + AppState.versionCode + "_" + exam.getImageFile();
        File file = new File(imageCachePath, examImageName);
        if (FileUtils.isFileExisting(file)) {
            intent.putExtra("shareImage", file.getAbsolutePath());
        }
        ((Activity) adapter.context).startActivityForResult(intent, 0);
        ((Activity) adapter.context).overridePendingTransition(R.anim.push_bottom_in, 0);
    }
}
