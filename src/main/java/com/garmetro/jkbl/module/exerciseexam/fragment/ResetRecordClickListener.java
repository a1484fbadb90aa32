/*
 * Handles confirm on the all-answered prompt: closes it, deletes practice records for the
 * fragment's car and subject, recomputes the statistics and posts event 20002.
 */
package com.garmetro.jkbl.module.exerciseexam.fragment;

import android.view.View;

import com.garmetro.jkbl.dao.SQLiteManager;
import com.garmetro.mylibrary.event.EventBus;
import com.garmetro.mylibrary.event.EventFactory;

class ResetRecordClickListener implements View.OnClickListener {
    final ExerciseStatisticFragment fragment;

    ResetRecordClickListener(ExerciseStatisticFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.remindDialog.dismiss();
        // Unlike ConfirmClearClickListener, this leaves the stored remind time and the other
        // key-value data unchanged.
        SQLiteManager.getInstance().deleteLxRecords(fragment.carType, fragment.subjectType);
        fragment.updateStatistics();
        EventBus.getInstance().post(EventFactory.create(20002, null));
    }
}
