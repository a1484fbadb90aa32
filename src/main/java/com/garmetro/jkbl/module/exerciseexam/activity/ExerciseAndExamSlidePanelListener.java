/*
 * Animator listener that finishes showing or hiding the answer sheet. Only the end callback acts:
 * hiding removes the sheet layout and disables touch on the sliding panel, showing re-enables
 * touch.
 */
package com.garmetro.jkbl.module.exerciseexam.activity;

import android.view.View;

import com.nineoldandroids.animation.Animator;

/**
 * hideOnEnd is fixed at construction and decides what happens when onAnimationEnd is called.
 */
class ExerciseAndExamSlidePanelListener implements Animator.AnimatorListener {
    final ExerciseAndExamActivity activity;
    final boolean hideOnEnd;

    ExerciseAndExamSlidePanelListener(ExerciseAndExamActivity activity, boolean hideOnEnd) {
        this.activity = activity;
        this.hideOnEnd = hideOnEnd;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (hideOnEnd) {
            // GONE rather than INVISIBLE, so the hidden sheet takes no layout space.
            activity.answerSheetLayout.setVisibility(View.GONE);
            activity.slidingLayout.setTouchEnabled(false);
        } else {
            activity.slidingLayout.setTouchEnabled(true);
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
