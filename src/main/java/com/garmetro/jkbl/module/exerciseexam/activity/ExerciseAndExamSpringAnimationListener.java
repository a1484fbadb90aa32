/*
 * When the hint's spring animation ends, a log line is printed and tv_hint is scheduled to hide
 * one second later.
 */
package com.garmetro.jkbl.module.exerciseexam.activity;

import android.os.Handler;
import android.support.animation.DynamicAnimation;

class ExerciseAndExamSpringAnimationListener implements DynamicAnimation.OnAnimationEndListener {
    final ExerciseAndExamActivity activity;

    ExerciseAndExamSpringAnimationListener(ExerciseAndExamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
        System.out.println("弹簧动画结束");
        // new Handler() binds to the calling thread's looper, so this callback must run on a
        // thread that has one, such as the main thread.
        new Handler().postDelayed(new ExerciseAndExamHideHintRunnable(this), 1000L);
    }
}
