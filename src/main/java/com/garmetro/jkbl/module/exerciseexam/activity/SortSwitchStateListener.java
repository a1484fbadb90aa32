/*
 * Switch listener for one row of the chapter select sort list. Turning the switch on or off sets
 * the adapter's randomSort flag and redraws only the row at the stored position.
 */
package com.garmetro.jkbl.module.exerciseexam.activity;

import android.view.View;

import com.garmetro.jkbl.widget.exerciseexam.SwitchView;

class SortSwitchStateListener implements SwitchView.OnStateChangedListener {
    final ChapterSelectActivity.AppExamSortAdapter adapter;
    final int position;

    SortSwitchStateListener(ChapterSelectActivity.AppExamSortAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void toggleToOn(View view) {
        // randomSort is a single field on the adapter, so toggling any row's switch changes it for
        // every row.
        adapter.randomSort = true;
        adapter.notifyItemChanged(position);
    }

    @Override
    public void toggleToOff(View view) {
        adapter.randomSort = false;
        adapter.notifyItemChanged(position);
    }
}
