/*
 * ButterKnife click listener that hands each debounced click to MainActivity.onViewClicked, which
 * picks the action from the clicked view's id. It keeps the binding that created it alongside the
 * target.
 */
package com.garmetro.jkbl.module.main.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 主页
 */
class MainViewClickListenerExerciseTab extends DebouncingOnClickListener {
    final MainActivity_ViewBinding binding;
    final MainActivity target;

    MainViewClickListenerExerciseTab(final MainActivity_ViewBinding mainActivity_ViewBinding, final MainActivity mainActivity) {
        this.binding = mainActivity_ViewBinding;
        this.target = mainActivity;
    }

    @Override
    public void doClick(final View view) {
        this.target.onViewClicked(view);
    }

}
