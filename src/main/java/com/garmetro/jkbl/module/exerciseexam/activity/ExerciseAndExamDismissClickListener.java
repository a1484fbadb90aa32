/*
 * Cancel button of the clear-answers dialog: closes clearDialog and leaves stored records and
 * answers untouched.
 */
package com.garmetro.jkbl.module.exerciseexam.activity;

import android.view.View;

class ExerciseAndExamDismissClickListener implements View.OnClickListener {
    final ExerciseAndExamActivity activity;

    ExerciseAndExamDismissClickListener(ExerciseAndExamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.clearDialog.dismiss();
    }
}
