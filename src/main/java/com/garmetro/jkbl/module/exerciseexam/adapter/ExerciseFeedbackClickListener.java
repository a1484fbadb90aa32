/*
 * Opens the feedback screen for the question behind this listener, passing feedback type 5 and the
 * question's base ID as text, then plays a slide-in transition.
 */
package com.garmetro.jkbl.module.exerciseexam.adapter;

import android.content.Intent;
import android.view.View;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.base.BaseActivity;
import com.garmetro.jkbl.module.exerciseexam.bean.AppExam;
import com.garmetro.jkbl.module.main.activity.FeedBackActivity;

class ExerciseFeedbackClickListener implements View.OnClickListener {
    final ExercisePagerAdapter adapter;
    final AppExam exam;

    ExerciseFeedbackClickListener(ExercisePagerAdapter adapter, AppExam exam) {
        this.adapter = adapter;
        this.exam = exam;
    }

    @Override
    public void onClick(View v) {
        // adapter.context must be a BaseActivity, since the transition call casts it. Any other
        // Context throws ClassCastException after the screen has already been started.
        Intent intent = new Intent(adapter.context, FeedBackActivity.class);
        // The exam is identified as "BaseID:<id>", for example "BaseID:123".
        intent.putExtra(FeedBackActivity.extraTypeKey, 5);
        String suffix = "BaseID:" + exam.getBaseID();
        intent.putExtra(FeedBackActivity.extraKey, suffix);
        adapter.context.startActivity(intent);
        ((BaseActivity) adapter.context).overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
    }
}
