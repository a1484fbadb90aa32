/*
 * Launches the QQ share screen for one question with an image path, a link ending in the
 * question's base ID, the question text as summary, and a fixed title. A locally cached share
 * image is used when it exists; otherwise a default image path is passed. adapter.context must be
 * an Activity, since the launch casts it, and the result comes back under request code 0.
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
 * qq分享
 */
class ExerciseQQShareClickListener implements View.OnClickListener {
    final ExercisePagerAdapter adapter;
    final AppExam exam;

    ExerciseQQShareClickListener(ExercisePagerAdapter mExercisePagerAdapter, AppExam appExam) {
        this.adapter = mExercisePagerAdapter;
        this.exam = appExam;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, QQShareActivity.class);
        // A cached image is looked up under imageDir/images as
        // "examshare_<versionCode>_<imageFile>". For example, versionCode 12 and "a.jpg" give
        // "examshare_12_a.jpg".
        String path = AppState.filePath + "images/";
        String name = "examshare_" + AppState.versionCode + "_" + exam.getImageFile();
        File file = new File(path, name);
        // The file is checked on each click, so an image cached after an earlier click is picked
        // up on the next one.
        if (FileUtils.isFileExisting(file)) {
            intent.putExtra("imageUrl", file.getAbsolutePath());
        } else {
            // The fallback is AppState.imagePath plus share_image.png, so imageUrl is set in both
            // branches.
            intent.putExtra("imageUrl", AppState.imagePath + "/share_image.png");
        }
        // The link ends with this exam's base ID.
        intent.putExtra("targetUrl", "http://m.share.example/stfx_" + exam.getBaseID());
        intent.putExtra("summary", adapter.buildQuestionText(exam));
        intent.putExtra("title", "我在考驾照，这道题有点难，快来帮我看看~");
        ((Activity) adapter.context).startActivityForResult(intent, 0);
        ((Activity) adapter.context).overridePendingTransition(R.anim.push_bottom_in, 0);
    }
}
