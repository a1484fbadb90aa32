/*
 * Click handler that removes the activity's maskView from its window manager and then drops both
 * references.
 */
package com.garmetro.jkbl.module.exerciseexam.activity;

import android.view.View;

class BaseExerciseRemoveViewClickListener implements View.OnClickListener {
    final BaseExerciseActivity activity;

    BaseExerciseRemoveViewClickListener(BaseExerciseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Once windowManager is nulled, later clicks skip removal entirely.
        if (activity.windowManager != null) {
            activity.windowManager.removeView(activity.maskView);
            activity.windowManager = null;
            activity.maskView = null;
        }
    }
}
