/*
 * Click handler that takes the activity's hint view (showBeforeView) off its window manager, then
 * clears both references.
 */
package com.garmetro.jkbl.module.exerciseexam.activity;

import android.view.View;

class BaseExerciseRemoveHintClickListener implements View.OnClickListener {
    final BaseExerciseActivity activity;

    BaseExerciseRemoveHintClickListener(BaseExerciseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A null window manager means the view is already gone, so repeated clicks do nothing.
        if (activity.windowManager != null) {
            activity.windowManager.removeView(activity.showBeforeView);
            activity.windowManager = null;
            activity.showBeforeView = null;
        }
    }
}
