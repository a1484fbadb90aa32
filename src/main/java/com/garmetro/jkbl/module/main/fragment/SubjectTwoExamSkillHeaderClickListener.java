/*
 * Click listener bound to rl_more_exam_skill by SubjectTwoFragment_ViewBinding; it passes the view
 * to SubjectTwoFragment.onViewClicked.
 */
package com.garmetro.jkbl.module.main.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SubjectTwoExamSkillHeaderClickListener extends DebouncingOnClickListener {
    final SubjectTwoFragment_ViewBinding binding;
    final SubjectTwoFragment fragment;

    SubjectTwoExamSkillHeaderClickListener(SubjectTwoFragment_ViewBinding binding, SubjectTwoFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    /**
     * ButterKnife's debouncing base drops repeat clicks until it re-enables itself on the main
     * thread.
     */
    @Override
    public void doClick(View view) {
        this.fragment.onViewClicked(view);
    }
}
