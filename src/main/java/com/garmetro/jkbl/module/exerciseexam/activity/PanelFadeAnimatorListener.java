package com.garmetro.jkbl.module.exerciseexam.activity;

import android.view.View;

/**
 * Attached only to the fade-out set. Through outer it reaches the activity's mask and collapsed
 * view.
 */
class PanelFadeAnimatorListener implements com.nineoldandroids.animation.Animator.AnimatorListener {
    ExamPanelSlideListener outer;

    PanelFadeAnimatorListener(ExamPanelSlideListener listener) {
        outer = listener;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {

    }

    // Hides the mask once the fade-out ends, unless a fade-in is running
    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
        if (outer.activity.fadeInAnimatorSet == null || !outer.activity.fadeInAnimatorSet.c()) {
            outer.activity.panelMaskView.setVisibility(View.GONE);
            outer.activity.collapsedView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {

    }

    @Override
    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {

    }
}
