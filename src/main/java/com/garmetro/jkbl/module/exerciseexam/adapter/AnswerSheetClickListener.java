/*
 * Turns a tap on an answer-sheet cell into an event on the shared EventBus, carrying the position
 * fixed when the listener was built.
 */
package com.garmetro.jkbl.module.exerciseexam.adapter;

import android.view.View;

import com.garmetro.mylibrary.event.EventBus;
import com.garmetro.mylibrary.event.EventFactory;

/**
 * description: 答题卡选择
 */

class AnswerSheetClickListener implements View.OnClickListener {
    final SimpleAnswerSheetAdapter adapter;
    final int position;

    AnswerSheetClickListener(SimpleAnswerSheetAdapter simpleAnswerSheetAdapter, int i) {
        adapter = simpleAnswerSheetAdapter;
        position = i;
    }

    @Override
    public void onClick(View v) {
        // Posts event code 10006 with the position boxed as an Integer, so subscribers must unbox
        // it to read the cell index.
        EventBus.getInstance().post(EventFactory.create(10006, Integer.valueOf(position)));
    }
}
