/*
 * Click handler that closes the activity's result dialog when one is open.
 */
package com.garmetro.jkbl.module.exerciseexam.activity;

import android.view.View;

class ExerciseAndExamDismissDialogListener implements View.OnClickListener {
    final ExerciseAndExamActivity activity;

    ExerciseAndExamDismissDialogListener(ExerciseAndExamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The null and isShowing guard makes extra clicks harmless, and nulling resultDialog makes
        // the next click skip the dismissal.
        if (activity.resultDialog != null && activity.resultDialog.isShowing()) {
            activity.resultDialog.dismiss();
            activity.resultDialog = null;
        }
    }
}
