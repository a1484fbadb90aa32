package com.garmetro.jkbl.module.exerciseexam.activity;

import android.view.View;

/**
 * This click handler only hands in the exam (submitExam).
 */
class ExerciseAndExamHandInClickListener implements View.OnClickListener {
    final ExerciseAndExamActivity activity;

    ExerciseAndExamHandInClickListener(ExerciseAndExamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.submitExam();
    }
}
