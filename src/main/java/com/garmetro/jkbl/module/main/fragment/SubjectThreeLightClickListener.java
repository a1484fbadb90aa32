/*
 * Debounced click listener passing the tapped view to SubjectThreeFragment.onViewClicked for
 * handling.
 */
package com.garmetro.jkbl.module.main.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SubjectThreeLightClickListener extends DebouncingOnClickListener {
    final SubjectThreeFragment_ViewBinding binding;
    final SubjectThreeFragment fragment;

    SubjectThreeLightClickListener(SubjectThreeFragment_ViewBinding binding, SubjectThreeFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    /**
     * Only the clicks that the base class accepts arrive here; quick repeats before re-enabling
     * are dropped.
     */
    @Override
    public void doClick(View view) {
        this.fragment.onViewClicked(view);
    }
}
