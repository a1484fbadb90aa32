/*
 * Starts the QQ Zone share screen for one exercise question. The listener builds an intent
 * carrying an image, a link tied to the question's base ID, the question text built by the
 * adapter, and a fixed title. It then launches the screen from the adapter's context, which must
 * be an Activity because it is cast to one. The image is a locally cached share picture when one
 * exists, and a remote default image otherwise.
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
 * QQ空间分享 listener
 */
class ExerciseQZoneShareClickListener implements View.OnClickListener {
    final ExercisePagerAdapter adapter;
    final AppExam exam;

    ExerciseQZoneShareClickListener(ExercisePagerAdapter exercisePagerAdapter, AppExam appExam) {
        adapter = exercisePagerAdapter;
        exam = appExam;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, QQZoneShareActivity.class);
        String imagePath = AppState.filePath + "images/";
        // The cached name embeds versionCode. A picture saved under another version code therefore
        // never matches, and the remote default image is sent instead.
        String imageName = "examshare_" + AppState.versionCode + "_" + exam.getImageFile();
        File imageFile = new File(imagePath, imageName);
        // Falls back to the remote share_image.png so that the imageUrl extra is always present.
        if (FileUtils.isFileExisting(imageFile)) {
            intent.putExtra("imageUrl", imageFile.getAbsolutePath());
        } else {
            intent.putExtra("imageUrl", AppState.resourceBaseUrl + "/share_image.png");
        }
        // The share link is a fixed host with the question's base ID appended after "stfx_".
        intent.putExtra("targetUrl", "http://m.exam-share.example/stfx_" + exam.getBaseID());
        // The summary comes from the adapter's buildQuestionText, so it shows the question as the
        // adapter formats it.
        intent.putExtra("summary", adapter.buildQuestionText(exam));
        intent.putExtra("title", "我在考驾照，这道题有点难，快来帮我看看~");
        ((Activity) (adapter.context)).startActivityForResult(intent, 0);
        ((Activity) (adapter.context)).overridePendingTransition(R.anim.push_bottom_in, 0);
    }
}
