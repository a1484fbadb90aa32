/*
 * Debounced click listener that forwards the clicked view to PersonalCenterFragment.onViewClicked
 * to pick the action.
 */
package com.garmetro.jkbl.module.main.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PersonalCenterPraiseClickListener extends DebouncingOnClickListener {
    final PersonalCenterFragment_ViewBinding binding;
    final PersonalCenterFragment fragment;

    PersonalCenterPraiseClickListener(PersonalCenterFragment_ViewBinding binding, PersonalCenterFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    /**
     * The ButterKnife base suppresses clicks arriving before it re-enables itself, so taps in
     * quick succession run this once.
     */
    @Override
    public void doClick(View view) {
        this.fragment.onViewClicked(view);
    }
}
