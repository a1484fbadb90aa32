package com.garmetro.jkbl.module.web.activity;

import android.view.View;

/**
 * Hides the progress bar, doing nothing if it is not bound.
 */
class ProgressHideRunnable implements Runnable {
    final LinkWebActivity$5 activity;

    ProgressHideRunnable(final LinkWebActivity$5 linkWebActivity$5) {
        activity = linkWebActivity$5;
    }

    @Override
    public void run() {
        if (activity.outer.mProgressBar != null) {
            activity.outer.mProgressBar.setVisibility(View.INVISIBLE);
        }
    }
}
