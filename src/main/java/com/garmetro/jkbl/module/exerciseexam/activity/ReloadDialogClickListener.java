/*
 * Closes the pause dialog if it is showing and restarts the exam timer.
 */
package com.garmetro.jkbl.module.exerciseexam.activity;

import android.view.View;

/**
 * 暂停弹框“继续考试”：关闭弹框，继续计时
 */
class ReloadDialogClickListener implements View.OnClickListener {
    final ExerciseAndExamActivity activity;

    ReloadDialogClickListener(ExerciseAndExamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.pauseDialog != null && activity.pauseDialog.isShowing()) {
            activity.pauseDialog.dismiss();
        }
        // The timer call runs whether or not the dialog was showing.
        activity.setTimerState(1000);
    }
}
