/*
 * Chains the notice view's slide-in to its spring bounce by calling springBounce when the slide
 * animator ends; the other events are ignored.
 */
package com.garmetro.mylibrary.widget;

import android.animation.Animator;

class SlideAnimatorListener implements Animator.AnimatorListener{
    final YBNoticeView view;

    SlideAnimatorListener(YBNoticeView view){
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Android also calls this after a cancel, so a cancelled slide still bounces.
        view.springBounce();
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
