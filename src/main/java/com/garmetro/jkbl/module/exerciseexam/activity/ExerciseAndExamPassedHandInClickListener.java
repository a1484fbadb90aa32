package com.garmetro.jkbl.module.exerciseexam.activity;

import android.view.View;

/**
 * This is the same hand-in action, attached to a different view.
 */
class ExerciseAndExamPassedHandInClickListener implements View.OnClickListener {
    final ExerciseAndExamActivity activity;

    ExerciseAndExamPassedHandInClickListener(ExerciseAndExamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.submitExam();
    }
}
