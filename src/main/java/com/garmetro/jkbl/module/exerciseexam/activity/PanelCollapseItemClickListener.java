/*
 * Handles a tap on an answer-card item by collapsing the sliding panel and moving the pager to the
 * tapped index.
 */
package com.garmetro.jkbl.module.exerciseexam.activity;

import android.view.View;
import android.widget.AdapterView;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * 点击答题卡中的题号：收起面板并跳到该题
 */
class PanelCollapseItemClickListener implements AdapterView.OnItemClickListener {
    final ExerciseAndExamActivity activity;

    PanelCollapseItemClickListener(ExerciseAndExamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        // Item positions map one-to-one onto pager pages. Passing false skips the smooth-scroll
        // animation.
        activity.viewPager.setCurrentItem(position, false);
    }
}
