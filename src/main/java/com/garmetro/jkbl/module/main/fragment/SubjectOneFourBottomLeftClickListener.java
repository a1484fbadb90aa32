/*
 * Click listener forwarding the tapped view to SubjectOneFourFragment.onViewClicked, where the
 * response is chosen.
 */
package com.garmetro.jkbl.module.main.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SubjectOneFourBottomLeftClickListener extends DebouncingOnClickListener {
    final SubjectOneFourFragment_ViewBinding binding;
    final SubjectOneFourFragment fragment;

    SubjectOneFourBottomLeftClickListener(SubjectOneFourFragment_ViewBinding binding, SubjectOneFourFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    /**
     * Only clicks that ButterKnife's debouncing base lets through reach here; quick repeats before
     * re-enabling are ignored.
     */
    @Override
    public void doClick(View view) {
        this.fragment.onViewClicked(view);
    }
}
