/*
 * Handles cancel on the all-answered prompt: closes it and stores the current time, so initData
 * skips the prompt for three days.
 */
package com.garmetro.jkbl.module.exerciseexam.fragment;

import android.view.View;

import com.garmetro.jkbl.dao.SQLiteManager;

class RemindLaterClickListener implements View.OnClickListener {
    final ExerciseStatisticFragment fragment;

    RemindLaterClickListener(ExerciseStatisticFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.remindDialog.dismiss();
        SQLiteManager.getInstance().putUserKv("answer_all_remind_time", System.currentTimeMillis() + "");
    }
}
