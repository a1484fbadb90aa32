package com.garmetro.jkbl.module.exerciseexam.activity;

import android.view.View;

import com.garmetro.jkbl.common.AppState;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * Fades the panel mask in when the panel starts to open and out when it closes.
 */
class ExamPanelSlideListener implements SlidingUpPanelLayout.PanelSlideListener {
    ExerciseAndExamActivity activity;

    ExamPanelSlideListener(ExerciseAndExamActivity activity) {
        this.activity = activity;
     }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
        // Offset 0 means fully collapsed. panelOpened is cleared so the next slide runs the
        // opening steps again.
        if (slideOffset == 0) {
            activity.panelOpened = false;
            if (activity.fadeInAnimatorSet != null && activity.fadeInAnimatorSet.isRunning()) {
                activity.fadeInAnimatorSet.cancel();
            }
            activity.fadeOutAnimatorSet = new com.nineoldandroids.animation.AnimatorSet();
            // The mask alpha goes from 1 to 0. PanelFadeAnimatorListener hides it afterwards.
            activity.fadeOutAnimatorSet.playTogether(new com.nineoldandroids.animation.Animator[]{com.nineoldandroids.animation.ObjectAnimator.ofFloat(activity.panelMaskView, "alpha", new float[]{1f, 0f})});
            activity.fadeOutAnimatorSet.addListener(new PanelFadeAnimatorListener(this));
            activity.fadeOutAnimatorSet.setDuration(AppState.animDuration).start();
        } else {
            // Runs once per opening. panelOpened is set below, so later slide events skip this
            // block and onPanelOpen.
            if (!activity.panelOpened) {
                if (activity.fadeOutAnimatorSet != null && activity.fadeOutAnimatorSet.isRunning()) {
                    activity.fadeOutAnimatorSet.cancel();
                }
                activity.fadeInAnimatorSet = new com.nineoldandroids.animation.AnimatorSet();
                // The mask is made visible before its alpha goes from 0 to 1, and the collapsed
                // view is hidden.
                activity.panelMaskView.setVisibility(View.VISIBLE);
                activity.collapsedView.setVisibility(View.GONE);
                activity.fadeInAnimatorSet.playTogether(new com.nineoldandroids.animation.Animator[]{com.nineoldandroids.animation.ObjectAnimator.ofFloat(activity.panelMaskView, "alpha", new float[]{0f, 1f})});
                activity.fadeInAnimatorSet.setDuration(AppState.animDuration).start();
                activity.onPanelOpen();
            }
            activity.panelOpened = true;
        }
    }

    @Override
    public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {

    }
}
