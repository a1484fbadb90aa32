/*
 * Starts a fresh practice attempt. Cached practice data is dropped, an event carrying the subject
 * type is posted, and the question list and counters are cleared. The timer then restarts, stats
 * refresh, a new paper is drawn, and finally any open result dialog closes.
 */
package com.garmetro.jkbl.module.exerciseexam.activity;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;

import com.garmetro.mylibrary.event.EventBus;
import com.garmetro.mylibrary.event.EventFactory;

class ExerciseAndExamResetClickListener implements View.OnClickListener {
    final ExerciseAndExamActivity activity;

    ExerciseAndExamResetClickListener(ExerciseAndExamActivity activity) {
        this.activity = activity;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onClick(View view) {
        activity.practiceCache = null;
        EventBus.getInstance().post(EventFactory.create(20002, activity.subjectType));
        // An empty examIds makes refreshPracticeExam draw a new paper.
        activity.examIds.clear();
        activity.rightCount = 0;
        activity.wrongCount = 0;
        // Counters are reset before refreshAnswerSheetStats, so the views show zero.
        activity.failDialogShown = false;
        activity.restartExamTimer();
        activity.refreshAnswerSheetStats();
        activity.refreshPracticeExam();
        // Same guarded dismissal as the result dialog's close handler; nulling resultDialog makes
        // later checks skip it.
        if (activity.resultDialog != null && activity.resultDialog.isShowing()) {
            activity.resultDialog.dismiss();
            activity.resultDialog = null;
        }
    }
}
