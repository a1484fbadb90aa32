/*
 * Removes the overlay showNextView from the activity's window manager on click, then clears both
 * references so the overlay is gone for good.
 */
package com.garmetro.jkbl.module.exerciseexam.activity;

import android.view.View;

class OverlayRemoveListener implements View.OnClickListener {
    BaseExerciseActivity activity;

    OverlayRemoveListener(BaseExerciseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Both fields are nulled below, so a second click finds no window manager and does
        // nothing.
        if (activity.windowManager != null) {
            activity.windowManager.removeView(activity.showNextView);
            activity.windowManager = null;
            activity.showNextView = null;
        }
    }
}
