/*
 * Click handler that detaches the activity's maskView from its window manager and nulls both
 * fields.
 */
package com.garmetro.jkbl.module.exerciseexam.activity;

import android.view.View;

class BaseExerciseRemoveOverlayClickListener implements View.OnClickListener {
    final BaseExerciseActivity activity;

    BaseExerciseRemoveOverlayClickListener(BaseExerciseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The null check plus the nulling below make a second click a no-op.
        if (activity.windowManager != null) {
            activity.windowManager.removeView(activity.maskView);
            activity.windowManager = null;
            activity.maskView = null;
        }
    }
}
