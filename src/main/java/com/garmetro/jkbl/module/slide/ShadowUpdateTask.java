/*
 * Runnable wrapper around the activity's updateShadow, so that call can be posted to a Handler and
 * run later.
 */
package com.garmetro.jkbl.module.slide;

class ShadowUpdateTask implements Runnable {
    final SlideImageActivity activity;

    ShadowUpdateTask(SlideImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.updateShadow();
    }
}
