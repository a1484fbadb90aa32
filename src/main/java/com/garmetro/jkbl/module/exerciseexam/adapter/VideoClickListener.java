/*
 * Opens a separate player screen for the question's video. Mp4Resource turns the exam's video file
 * into a Uri, and the Uri's string is stored in a Bundle under "uri". That Bundle is itself put in
 * the intent under "uri", so GifVideoActivity must unwrap the Bundle before reading the string.
 * The screen change uses fade in and out animations and requires the context to be a
 * BaseExerciseActivity.
 */
package com.garmetro.jkbl.module.exerciseexam.adapter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.module.exerciseexam.activity.BaseExerciseActivity;
import com.garmetro.jkbl.module.exerciseexam.activity.GifVideoActivity;
import com.garmetro.jkbl.module.exerciseexam.bean.AppExam;
import com.garmetro.jkbl.widget.exerciseexam.Mp4Resource;

class VideoClickListener implements View.OnClickListener {
    final ExercisePagerAdapter adapter;
    final AppExam exam;

    VideoClickListener(ExercisePagerAdapter adapter, AppExam exam) {
        this.adapter = adapter;
        this.exam = exam;
    }

    @Override
    public void onClick(View v) {
        Mp4Resource mp4Resource = new Mp4Resource();
        mp4Resource.setContext(adapter.context);
        Uri uri = mp4Resource.getUri(exam.getVideoFile());
        Intent intent = new Intent(adapter.context, GifVideoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("uri", uri.toString());
        intent.putExtra("uri", bundle);
        adapter.context.startActivity(intent);
        ((BaseExerciseActivity) adapter.context).overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }
}
