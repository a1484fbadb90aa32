/*
 * Forwards debounced clicks from the view binding to ExamSkillActivity.onViewClicked, which tells
 * back and share apart by view id.
 */
package com.garmetro.jkbl.module.examskill.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ExamSkillBackBindingClickListener extends DebouncingOnClickListener {
    final ExamSkillActivity_ViewBinding binding;
    final ExamSkillActivity activity;

    ExamSkillBackBindingClickListener(ExamSkillActivity_ViewBinding binding, ExamSkillActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The binding field is kept but not read here.
        activity.onViewClicked(view);
    }
}
