/*
 * Starts the WeChat share screen in web mode for one exercise question. The intent carries the
 * fixed title, the question text from the adapter, and a link built from the question's base ID. A
 * cached picture is attached only when one exists. The adapter's context is cast to Activity to
 * launch the screen, so it must be one.
 */
package com.garmetro.jkbl.module.exerciseexam.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.common.AppState;
import com.garmetro.jkbl.module.exerciseexam.bean.AppExam;
import com.garmetro.jkbl.wxapi.WXEntryActivity;
import com.garmetro.mylibrary.storage.FileUtils;

import java.io.File;

/**
 * 微信分享点击 listener
 */
class ExerciseWeChatMomentsShareClickListener implements View.OnClickListener {
    final ExercisePagerAdapter adapter;
    final AppExam exam;

    ExerciseWeChatMomentsShareClickListener(ExercisePagerAdapter exercisePagerAdapter, AppExam appExam) {
        adapter = exercisePagerAdapter;
        exam = appExam;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, WXEntryActivity.class);
        intent.putExtra("sentType", "web");
        intent.putExtra("title", "我在考驾照，这道题有点难，快来帮我看看~");
        // The share text is the adapter's buildQuestionText output, the same text the QQ Zone
        // listener sends as its summary.
        intent.putExtra("sentText", adapter.buildQuestionText(exam));
        intent.putExtra("url", "http://m.exam-share.example/stfx_" + exam.getBaseID());
        String imagePath = AppState.filePath + "images/";
        // The file name includes versionCode, so only a picture cached by the running version is
        // found.
        String imageName = "examshare_" + AppState.versionCode + "_" + exam.getImageFile();
        File imageFile = new File(imagePath, imageName);
        // Unlike the QQ Zone listener, there is no fallback image here. When the file is missing,
        // the shareImage extra is simply left out.
        if (FileUtils.isFileExisting(imageFile)) {
            intent.putExtra("shareImage", imageFile.getAbsolutePath());
        }
        intent.putExtra("wxModel", 1);
        ((Activity) (adapter.context)).startActivityForResult(intent, 0);
        ((Activity) (adapter.context)).overridePendingTransition(R.anim.push_bottom_in, 0);
    }
}
