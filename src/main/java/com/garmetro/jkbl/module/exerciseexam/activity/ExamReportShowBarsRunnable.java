/*
 * Runnable that shows both bar images and starts one shared entrance animation on them.
 */
package com.garmetro.jkbl.module.exerciseexam.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.garmetro.jkbl.R;

class ExamReportShowBarsRunnable implements Runnable {
    final ExamReportActivity activity;

    ExamReportShowBarsRunnable(ExamReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.imgBarDown.setVisibility(View.VISIBLE);
        activity.imgBarUp.setVisibility(View.VISIBLE);
        Animation inAnimation = AnimationUtils.loadAnimation(activity.mContext, R.anim.report_push_down_in);
        activity.imgBarUp.startAnimation(inAnimation);
        activity.imgBarDown.startAnimation(inAnimation);
        // A single Animation instance drives both bars, so this listener's end callback fires once
        // and then reveals the report panel.
        inAnimation.setAnimationListener(new ExamReportAnimationListener(this));
    }
}
