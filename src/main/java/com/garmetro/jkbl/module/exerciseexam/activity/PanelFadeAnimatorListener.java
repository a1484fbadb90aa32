package com.garmetro.jkbl.module.exerciseexam.activity;

import android.view.View;

/**
 * Attached only to the fade-out set. Through outer it reaches the activity's mask and collapsed
 * view.
 */
class PanelFadeAnimatorListener implements com.a.a.a.a_2 {
    ExamPanelSlideListener outer;

    PanelFadeAnimatorListener(ExamPanelSlideListener listener) {
        outer = listener;
    }

    @Override
    public void a(com.a.a.a animation) {

    }

    // Hides the mask once the fade-out ends, unless a fade-in is running
    @Override
    public void b(com.a.a.a animation) {
        if (outer.activity.fadeInAnimatorSet == null || !outer.activity.fadeInAnimatorSet.c()) {
            outer.activity.panelMaskView.setVisibility(View.GONE);
            outer.activity.collapsedView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void c(com.a.a.a animation) {

    }

    @Override
    public void d(com.a.a.a animation) {

    }
}
