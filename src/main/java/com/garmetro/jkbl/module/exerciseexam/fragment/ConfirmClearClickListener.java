/*
 * Confirms clearing practice history: deletes stored practice data for the fragment's car and
 * subject, redraws the statistics, posts event 20002 and dismisses clearDialog.
 */
package com.garmetro.jkbl.module.exerciseexam.fragment;

import android.view.View;

import com.garmetro.jkbl.dao.SQLiteManager;
import com.garmetro.mylibrary.event.EventBus;
import com.garmetro.mylibrary.event.EventFactory;

class ConfirmClearClickListener implements View.OnClickListener
{
    final ExerciseStatisticFragment fragment;

    ConfirmClearClickListener(ExerciseStatisticFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v) {
        // Storing "0" means that the next time every question is answered, initData's three-day
        // check passes at once and the prompt shows again.
        SQLiteManager.getInstance().putUserKv("answer_all_remind_time", "0");
        SQLiteManager.getInstance().deleteLxRecords(fragment.carType, fragment.subjectType);
        SQLiteManager.getInstance().deleteKvContaining();
        SQLiteManager.getInstance().deleteNormalKv();
        fragment.updateStatistics();
        EventBus.getInstance().post(EventFactory.create(20002, null));
        fragment.clearDialog.dismiss();
    }
}
