/*
 * Runs on the Timer's thread. It only posts a message, so the remaining-time display is updated on
 * the handler's thread.
 */
package com.garmetro.jkbl.module.exerciseexam.activity;

import java.util.TimerTask;

/**
 * 考试计时：每秒一次，计时中（1000）时发消息 13 由界面线程刷新剩余时间。
 */
class ExamTimerTask extends TimerTask {
    final ExerciseAndExamActivity activity;

    ExamTimerTask(ExerciseAndExamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The handler null check keeps a tick that arrives after the handler is gone from
        // throwing.
        if (activity.timerState == 1000 && activity.handler != null) {
            activity.handler.sendEmptyMessage(13);
        }
    }
}
