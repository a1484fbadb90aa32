/*
 * ButterKnife debouncing click for the exam report screen that hands the clicked view to
 * ExamReportActivity.onViewClicked.
 */
package com.garmetro.jkbl.module.exerciseexam.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ExamReportBackDebounceClick extends DebouncingOnClickListener {
    final ExamReportActivity_ViewBinding binding;
    final ExamReportActivity activity;

    ExamReportBackDebounceClick(ExamReportActivity_ViewBinding binding, ExamReportActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The activity picks the action by inspecting the view, so this class holds no logic.
        activity.onViewClicked(view);
    }
}
