/*
 * Finishes the collapse fade that ExamPanelSlideListener starts: when the fade ends, it puts the
 * answer-sheet pager back in place of the cover layer. The other three callbacks are left empty.
 */
package com.garmetro.jkbl.module.exerciseexam.activity;

import android.view.View;

import com.nineoldandroids.animation.Animator;

class PanelFadeAnimatorListener implements Animator.AnimatorListener {
    ExamPanelSlideListener outer;

    PanelFadeAnimatorListener(ExamPanelSlideListener listener) {
        outer = listener;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    // Hides the mask once the fade-out ends, unless a fade-in is running
    @Override
    public void onAnimationEnd(Animator animation) {
        // The animator also reports end after cancel, which happens when the slide listener stops
        // this fade to start a fade-in; the running-A check stops the views from swapping then.
        if (outer.activity.animatorSetA == null || !outer.activity.animatorSetA.isRunning()) {
            outer.activity.answerSheetSituationLayout.setVisibility(View.GONE);
            outer.activity.answerSheetPager.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
