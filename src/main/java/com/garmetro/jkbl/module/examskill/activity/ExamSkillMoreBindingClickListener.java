/*
 * Hands taps on the more button to the activity's onViewClicked, after the base class has filtered
 * them through its debounce.
 */
package com.garmetro.jkbl.module.examskill.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards clicks to onViewClicked. DebouncingOnClickListener drops rapid repeat taps.
 */
class ExamSkillMoreBindingClickListener extends DebouncingOnClickListener {
    final ExamSkillActivity_ViewBinding binding;
    final ExamSkillActivity activity;

    ExamSkillMoreBindingClickListener(ExamSkillActivity_ViewBinding binding, ExamSkillActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The tapped view is passed along, so onViewClicked can tell this button apart by its id.
        activity.onViewClicked(view);
    }
}
