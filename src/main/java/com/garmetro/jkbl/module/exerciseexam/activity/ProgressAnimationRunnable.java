/*
 * Steps the result screen's progress bar from 0 up to accuracy inclusive, one unit every 10 ms.
 * For example, an accuracy of 80 takes 81 steps, about 810 ms.
 */
package com.garmetro.jkbl.module.exerciseexam.activity;

/**
 * 完成度进度条动画：在后台线程里从 0 逐步走到 accuracy。
 */
class ProgressAnimationRunnable implements Runnable {
    final ResultExerciseActivity activity;

    ProgressAnimationRunnable(ResultExerciseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        for (int progress = 0; progress <= activity.accuracy; progress++) {
            // Stops early when the activity is finishing or the bar is gone. An interrupt also
            // ends the loop quietly.
            if (activity.isFinishing() || activity.mProgressBar == null) {
                return;
            }
            activity.mProgressBar.setProgress(progress);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
