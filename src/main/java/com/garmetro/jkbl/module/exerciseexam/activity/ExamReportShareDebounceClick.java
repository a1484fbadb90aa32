/*
 * ButterKnife debouncing click that forwards the share view's click to
 * ExamReportActivity.onViewClicked.
 */
package com.garmetro.jkbl.module.exerciseexam.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ExamReportShareDebounceClick extends DebouncingOnClickListener {
    final ExamReportActivity_ViewBinding binding;
    final ExamReportActivity activity;

    ExamReportShareDebounceClick(ExamReportActivity_ViewBinding binding, ExamReportActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // Rapid repeat taps are filtered by the debouncing base class before reaching here.
        activity.onViewClicked(view);
    }
}
