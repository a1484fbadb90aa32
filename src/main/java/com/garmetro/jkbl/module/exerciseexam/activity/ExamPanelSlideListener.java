/*
 * Drives the answer-sheet panel's cover layer from slide offsets. When the panel starts to open,
 * it fades answerSheetSituationLayout in over the hidden pager and refreshes the stats. When the
 * panel is fully collapsed, it fades that layer out, and PanelFadeAnimatorListener swaps the views
 * back when the fade ends. Both animator sets and the answerSheetSwitched flag live on the
 * activity, and each direction cancels the other's running set so the two alpha animations never
 * run against each other.
 */
package com.garmetro.jkbl.module.exerciseexam.activity;

import android.view.View;

import com.garmetro.jkbl.common.AppState;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * Stateless apart from the activity reference; all state it reads or writes lives on
 * ExerciseAndExamActivity.
 */
class ExamPanelSlideListener implements SlidingUpPanelLayout.PanelSlideListener {
    ExerciseAndExamActivity activity;

    ExamPanelSlideListener(ExerciseAndExamActivity activity) {
        this.activity = activity;
     }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
        // Offset 0 means fully collapsed. answerSheetSwitched is cleared so the next slide runs the
        // opening steps again.
        if (slideOffset == 0) {
            activity.answerSheetSwitched = false;
            // A fade-in still running from a quick open-then-close is stopped first, so the
            // fade-out starts alone rather than both tweening alpha at once.
            if (activity.animatorSetA != null && activity.animatorSetA.isRunning()) {
                activity.animatorSetA.cancel();
            }
            activity.animatorSetB = new AnimatorSet();
            activity.animatorSetB.playTogether(new Animator[]{ObjectAnimator.ofFloat(activity.answerSheetSituationLayout, "alpha", new float[]{1f, 0f})});
            // The end listener checks animatorSetA, so a fade-in started before this fade-out
            // finishes keeps the cover layer visible.
            activity.animatorSetB.addListener(new PanelFadeAnimatorListener(this));
            activity.animatorSetB.setDuration(AppState.animDuration).start();
        } else {
            // Runs once per opening. answerSheetSwitched is set below, so later slide events skip
            // this block and refreshAnswerSheetStats.
            if (!activity.answerSheetSwitched) {
                if (activity.animatorSetB != null && activity.animatorSetB.isRunning()) {
                    activity.animatorSetB.cancel();
                }
                activity.animatorSetA = new AnimatorSet();
                // The layer is made visible and the pager hidden before the 0-to-1 fade begins, so
                // the pager stays hidden for the whole opening.
                activity.answerSheetSituationLayout.setVisibility(View.VISIBLE);
                activity.answerSheetPager.setVisibility(View.GONE);
                activity.animatorSetA.playTogether(new Animator[]{ObjectAnimator.ofFloat(activity.answerSheetSituationLayout, "alpha", new float[]{0f, 1f})});
                activity.animatorSetA.setDuration(AppState.animDuration).start();
                activity.refreshAnswerSheetStats();
            }
            activity.answerSheetSwitched = true;
        }
    }

    @Override
    public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {

    }
}
