/*
 * Opens the video for the question on one practice page. The exam's video file name is resolved to
 * a Uri through Mp4Resource using the adapter's context. The Uri is passed as a string to
 * GifVideoActivity, which is started through the host's startAnimActivity. That call requires the
 * adapter's context to be a BaseExerciseActivity.
 */
package com.garmetro.jkbl.module.exerciseexam.adapter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.garmetro.jkbl.module.exerciseexam.activity.BaseExerciseActivity;
import com.garmetro.jkbl.module.exerciseexam.activity.GifVideoActivity;
import com.garmetro.jkbl.module.exerciseexam.bean.AppExam;
import com.garmetro.jkbl.widget.exerciseexam.Mp4Resource;

/**
 * 视频播放点击 listener
 */
class VideoPlayClickListener implements View.OnClickListener {
    final PracticeTestPagerAdapter adapter;
    final AppExam exam;

    VideoPlayClickListener(PracticeTestPagerAdapter practiceTestPagerAdapter, AppExam appExam) {
        adapter = practiceTestPagerAdapter;
        exam = appExam;
    }

    @Override
    public void onClick(View v) {
        final Mp4Resource resource = new Mp4Resource();
        resource.setContext(adapter.context);
        // The resource needs the context set before getUri is called.
        Uri gifUri = resource.getUri(exam.getVideoFile());
        Intent gifVideoIntent = new Intent(adapter.context, GifVideoActivity.class);
        Bundle gifVideoBundle = new Bundle();
        gifVideoBundle.putSerializable("uri", gifUri.toString());
        // The Uri string is stored in a Bundle under "uri", and that Bundle is stored on the
        // intent under "uri" too. The receiver must read the Bundle extra first, then the string
        // inside it.
        gifVideoIntent.putExtra("uri", gifVideoBundle);
        ((BaseExerciseActivity) (adapter.context)).startAnimActivity(gifVideoIntent);
    }
}
