/*
 * Second stage of the exam report entrance, driven by the animation that
 * ExamReportShowBarsRunnable starts on both bar images. When that animation ends, this listener
 * reveals the share button and report panel, then slides the panel in.
 */
package com.garmetro.jkbl.module.exerciseexam.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.garmetro.jkbl.R;

class ExamReportAnimationListener implements Animation.AnimationListener {
    final ExamReportShowBarsRunnable parent;

    ExamReportAnimationListener(ExamReportShowBarsRunnable runnable) {
        this.parent = runnable;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The finished animations are detached from all three views before their visibility
        // changes.
        parent.activity.mRlReport.clearAnimation();
        parent.activity.imgBarDown.clearAnimation();
        parent.activity.imgBarUp.clearAnimation();
        parent.activity.btnShare.setVisibility(View.VISIBLE);
        parent.activity.mRlReport.setVisibility(View.VISIBLE);
        // The panel reuses the bars' report_push_down_in resource, so it enters the same way
        // despite the variable name.
        Animation outAnimation = AnimationUtils.loadAnimation(parent.activity.mContext, R.anim.report_push_down_in);
        parent.activity.mRlReport.startAnimation(outAnimation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
