/*
 * Opens the QQ share screen for one exam question. It passes a link built from the question's base
 * ID, the adapter's share text and a fixed title. When a cached share image exists, the extras use
 * its local path; otherwise they use a fallback image URL under AppState.resourceBaseUrl. The
 * adapter's context is cast to Activity so the result can be requested and the slide-in transition
 * applied.
 */
package com.garmetro.jkbl.module.exerciseexam.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.common.AppState;
import com.garmetro.jkbl.module.exerciseexam.bean.AppExam;
import com.garmetro.jkbl.qqapi.QQShareActivity;
import com.garmetro.mylibrary.storage.FileUtils;

import java.io.File;

/**
 * description: QQ分享
 */

class QQShareClickListener implements View.OnClickListener {
    final/* synthetic */PracticeTestPagerAdapter adapter;
    final/* synthetic */AppExam exam;

    QQShareClickListener(PracticeTestPagerAdapter practiceTestPagerAdapter, AppExam appExam) {
        adapter = practiceTestPagerAdapter;
        exam = appExam;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, QQShareActivity.class);
        String imageCachePath = AppState.filePath + "images/";
        // The cached name combines the app version code and the exam's image file. For example,
        // version 42 and "a.jpg" give "examshare_42_a.jpg", so images cached under another version
        // are not found.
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
