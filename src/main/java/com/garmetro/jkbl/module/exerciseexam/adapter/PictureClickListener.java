/*
 * Opens the image viewer for an exam's picture. It uses the clearer server copy when one is named
 * and the network is up, and the bundled asset otherwise.
 */
package com.garmetro.jkbl.module.exerciseexam.adapter;

import android.text.TextUtils;
import android.view.View;

import com.garmetro.jkbl.common.AppState;
import com.garmetro.jkbl.module.exerciseexam.bean.AppExam;
import com.garmetro.jkbl.util.LinkUtils;
import com.garmetro.mylibrary.tools.NetworkUtils;

class PictureClickListener implements View.OnClickListener {
    private long lastClickTime;
    final ExercisePagerAdapter outer;
    final AppExam exam;

    PictureClickListener(ExercisePagerAdapter adapter, AppExam appExam) {
        outer = adapter;
        this.exam = appExam;
    }

    @Override
    public void onClick(View v) {
        // A click within clickIntervalMillis of the previous one is ignored but still resets the
        // timer, so with 500 ms, taps at 0, 300 and 700 ms open the viewer only once.
        if (System.currentTimeMillis() - lastClickTime < AppState.clickIntervalMillis) {
            lastClickTime = System.currentTimeMillis();
            return;
        }
        lastClickTime = System.currentTimeMillis();
        String clearPicture = LinkUtils.getImageServerPath() + exam.getClearPicture();
        String imageFile = exam.getImageFile();
        String pictureURL = "file:///android_asset/" + AppState.examImagePath + imageFile;
        // An empty clear-picture name or no network falls back to the asset copy.
        if (TextUtils.isEmpty(exam.getClearPicture())) {
            LinkUtils.openImageDetail(outer.context, pictureURL, imageFile);
        } else if (NetworkUtils.isNetworkAvailable()) {
            LinkUtils.openImageDetail(outer.context, clearPicture, imageFile);
        } else {
            LinkUtils.openImageDetail(outer.context, pictureURL, imageFile);
        }
    }
}
