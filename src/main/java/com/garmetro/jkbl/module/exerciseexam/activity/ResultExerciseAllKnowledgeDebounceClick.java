/*
 * ButterKnife debouncing click on the result screen that hands the clicked view to
 * ResultExerciseActivity.onViewClicked, which chooses the action.
 */
package com.garmetro.jkbl.module.exerciseexam.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ResultExerciseAllKnowledgeDebounceClick extends DebouncingOnClickListener {
    final ResultExerciseActivity_ViewBinding binding;
    final ResultExerciseActivity activity;

    ResultExerciseAllKnowledgeDebounceClick(ResultExerciseActivity_ViewBinding binding, ResultExerciseActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
