package com.garmetro.jkbl.module.exerciseexam.activity;

import android.view.View;

class DismissAndFinishListener implements View.OnClickListener {
    ExerciseAndExamActivity activity;

    DismissAndFinishListener(ExerciseAndExamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed before the activity finishes, so it does not outlive its window.
        // Used by the exit dialog (resultDialog) and the empty-bank dialog (emptyDialog).
        if (activity.resultDialog != null) {
            activity.resultDialog.dismiss();
        }
        if (activity.emptyDialog != null) {
            activity.emptyDialog.dismiss();
        }
        activity.animFinish();
    }
}
