/*
 * Opens WBShareActivity to share one exam question. It passes the question text built by
 * ExercisePagerAdapter, a link ending in the exam's base id, and a local share image when one
 * exists.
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

class ExerciseWeiboShareClickListener implements View.OnClickListener {
    final ExercisePagerAdapter outer;
    final AppExam exam;

    ExerciseWeiboShareClickListener(ExercisePagerAdapter adapter, AppExam appExam) {
        this.outer = adapter;
        this.exam = appExam;
    }

    @Override
    public void onClick(View v) {
        // The adapter's context must be an Activity, because the share screen is started for a
        // result with request code 0 and a slide-in transition.
        Intent intent = new Intent(outer.context, WBShareActivity.class);
        intent.putExtra("shareText", outer.buildQuestionText(exam));
        intent.putExtra("shareUrl", "http://m.exam-share.example/stfx_" + exam.getBaseID());
        String imagePath = AppState.filePath + "images/";
        // The image name joins the app version code and the exam's image file, so an image saved
        // under another version code is not attached.
        String imageName = "examshare_" + AppState.versionCode + "_" + exam.getImageFile();
        File imageFile = new File(imagePath, imageName);
        if (FileUtils.isFileExisting(imageFile)) {
            intent.putExtra("shareImage", imageFile.getAbsolutePath());
        }
        ((Activity) outer.context).startActivityForResult(intent, 0);
        ((Activity) outer.context).overridePendingTransition(R.anim.push_bottom_in, 0);
    }
}
