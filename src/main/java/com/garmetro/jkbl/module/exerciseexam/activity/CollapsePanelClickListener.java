/*
 * A tap on the mask outside the panel tells the activity's SlidingUpPanelLayout to collapse.
 */
package com.garmetro.jkbl.module.exerciseexam.activity;

import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * 点击答题卡面板外的遮罩：收起面板
 */
class CollapsePanelClickListener implements View.OnClickListener {
    final ExerciseAndExamActivity activity;

    CollapsePanelClickListener(ExerciseAndExamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }
}
