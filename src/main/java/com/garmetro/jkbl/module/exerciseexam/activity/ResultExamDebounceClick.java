package com.garmetro.jkbl.module.exerciseexam.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards the result screen's bound clicks to onViewClicked, which tells the views apart by the
 * view argument.
 */
class ResultExamDebounceClick extends DebouncingOnClickListener {
    final ResultExamActivity_ViewBinding binding;
    final ResultExamActivity activity;

    ResultExamDebounceClick(ResultExamActivity_ViewBinding binding, ResultExamActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
