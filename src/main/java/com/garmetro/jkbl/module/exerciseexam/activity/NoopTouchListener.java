/*
 * Consumes no touch events: returning false lets every touch fall through to the view's normal
 * click and scroll handling.
 */
package com.garmetro.jkbl.module.exerciseexam.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 分类面板的触摸不做处理，交给面板自己的点击事件。
 */
class NoopTouchListener implements View.OnTouchListener {
    final ExerciseAndExamActivity activity;

    NoopTouchListener(ExerciseAndExamActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
