/*
 * When the tip animation ends, starts the activity's next tip animation through animateTipOut. A
 * cancelled animation also reports end, so the next animation runs then too.
 */
package com.garmetro.jkbl.module.exerciseexam.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 小贴士滑入结束后接着做弹性动画
 */
class TipAnimationListener extends AnimatorListenerAdapter {
    final ExerciseAndExamActivity activity;

    TipAnimationListener(ExerciseAndExamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.animateTipOut();
    }
}
