/*
 * Click listener for AboutActivity that closes the activity's confirmDialog by calling dismiss
 * when the view is tapped.
 */
package com.garmetro.jkbl.module.main.activity;

import android.view.View;

class AboutDismissListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutDismissListener(AboutActivity aboutActivity) {
        this.activity = aboutActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.confirmDialog.dismiss();
    }
}
