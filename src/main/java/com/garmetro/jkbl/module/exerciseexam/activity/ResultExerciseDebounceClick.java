/*
 * ButterKnife debouncing click that forwards a result screen view to
 * ResultExerciseActivity.onViewClicked, keeping its logic in the activity.
 */
package com.garmetro.jkbl.module.exerciseexam.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ResultExerciseDebounceClick extends DebouncingOnClickListener {
    final ResultExerciseActivity_ViewBinding binding;
    final ResultExerciseActivity activity;

    ResultExerciseDebounceClick(ResultExerciseActivity_ViewBinding binding, ResultExerciseActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
