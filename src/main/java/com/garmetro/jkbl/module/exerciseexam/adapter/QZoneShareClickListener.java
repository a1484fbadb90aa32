/*
 * Opens the QQ Zone share screen for one exam question with the same extras as the QQ listener: a
 * base-ID link, the adapter's share text, a fixed title and an image. The image is the locally
 * cached share picture when it exists, otherwise a fallback URL under AppState.resourceBaseUrl.
 * The context is cast to Activity to request a result and apply the bottom slide-in.
 */
package com.garmetro.jkbl.module.exerciseexam.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.common.AppState;
import com.garmetro.jkbl.module.exerciseexam.bean.AppExam;
import com.garmetro.jkbl.qqapi.QQZoneShareActivity;
import com.garmetro.mylibrary.storage.FileUtils;

import java.io.File;

/**
 * description: QQ空间分享
 */

class QZoneShareClickListener implements View.OnClickListener {
    final/* synthetic */PracticeTestPagerAdapter adapter;
    final/* synthetic */AppExam exam;

    QZoneShareClickListener(PracticeTestPagerAdapter practiceTestPagerAdapter, AppExam appExam) {
        adapter = practiceTestPagerAdapter;
        exam = appExam;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, QQZoneShareActivity.class);
        String imageCachePath = AppState.filePath + "images/";
        // The version code is part of the name. For example, version 42 with image "a.jpg" looks
        // for images/examshare_42_a.jpg under AppState.filePath.
        String examImageName = "examshare_" + AppState.versionCode + "_" + exam.getImageFile();
        File file = new File(imageCachePath, examImageName);
        if (FileUtils.isFileExisting(file)) {
            intent.putExtra("imageUrl", file.getAbsolutePath());
        } else {
            intent.putExtra("imageUrl", AppState.resourceBaseUrl + "/share_image.png");
        }
        intent.putExtra("targetUrl", "http://m.quizshare.example/stfx_" + exam.getBaseID());
        intent.putExtra("summary", adapter.getShareText(exam));
        intent.putExtra("title", "我在考驾照，这道题有点难，快来帮我看看~");
        ((Activity) adapter.context).startActivityForResult(intent, 0);
        ((Activity) adapter.context).overridePendingTransition(R.anim.push_bottom_in, 0);
    }
}
