/*
 * Runnable that hides tv_hint, reaching the activity through the spring animation listener that
 * posts it one second after the spring ends.
 */
package com.garmetro.jkbl.module.exerciseexam.activity;

import android.view.View;

import com.garmetro.jkbl.R;

class ExerciseAndExamHideHintRunnable implements Runnable {
    final ExerciseAndExamSpringAnimationListener parent;

    ExerciseAndExamHideHintRunnable(ExerciseAndExamSpringAnimationListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.findViewById(R.id.tv_hint).setVisibility(View.GONE);
    }
}
