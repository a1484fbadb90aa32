/*
 * Posted task that hides the activity's progress bar through the chrome client's activity
 * reference, doing nothing if the bar is null.
 */
package com.garmetro.jkbl.module.web.activity;

import android.view.View;

class ProgressHideRunnable implements Runnable {
    final LinkWebChromeClient client;

    ProgressHideRunnable(final LinkWebChromeClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        if (client.activity.mProgressBar != null) {
            client.activity.mProgressBar.setVisibility(View.INVISIBLE);
        }
    }
}
