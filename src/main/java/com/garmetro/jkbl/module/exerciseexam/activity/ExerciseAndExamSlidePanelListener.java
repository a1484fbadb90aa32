package com.garmetro.jkbl.module.exerciseexam.activity;

import android.view.View;

/**
 * hideOnEnd is fixed at construction and decides what happens when b is called.
 */
class ExerciseAndExamSlidePanelListener implements com.a.a.a.a_2 {
    final ExerciseAndExamActivity activity;
    final boolean hideOnEnd;

    ExerciseAndExamSlidePanelListener(ExerciseAndExamActivity activity, boolean hideOnEnd) {
        this.activity = activity;
        this.hideOnEnd = hideOnEnd;
    }

    @Override
    public void a(com.a.a.a animator) {
    }

    /**
     * With hideOnEnd set, the hint is hidden and panel touch is locked. Otherwise touch is
     * re-enabled.
     */
    @Override
    public void b(com.a.a.a animator) {
        if (hideOnEnd) {
            activity.slideHintView.setVisibility(View.GONE);
            activity.slidingPanel.setTouchEnabled(false);
        } else {
            activity.slidingPanel.setTouchEnabled(true);
        }
    }

    @Override
    public void c(com.a.a.a animator) {
    }

    @Override
    public void d(com.a.a.a animator) {
    }
}
