package com.garmetro.jkbl.module.exerciseexam.activity;

import android.view.View;

/**
 * hideOnEnd is fixed at construction and decides what happens when onAnimationEnd is called.
 */
class ExerciseAndExamSlidePanelListener implements com.nineoldandroids.animation.Animator.AnimatorListener {
    final ExerciseAndExamActivity activity;
    final boolean hideOnEnd;

    ExerciseAndExamSlidePanelListener(ExerciseAndExamActivity activity, boolean hideOnEnd) {
        this.activity = activity;
        this.hideOnEnd = hideOnEnd;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {
    }

    /**
     * With hideOnEnd set, the hint is hidden and panel touch is locked. Otherwise touch is
     * re-enabled.
     */
    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
        if (hideOnEnd) {
            activity.slideHintView.setVisibility(View.GONE);
            activity.slidingPanel.setTouchEnabled(false);
        } else {
            activity.slidingPanel.setTouchEnabled(true);
        }
    }

    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator animator) {
    }

    @Override
    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animator) {
    }
}
