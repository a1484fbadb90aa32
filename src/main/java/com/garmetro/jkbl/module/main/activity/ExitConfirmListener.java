package com.garmetro.jkbl.module.main.activity;

import android.view.View;

/**
 * Confirms the exit dialog: closes it and finishes MainActivity, which leaves the app.
 */
class ExitConfirmListener implements View.OnClickListener {

    final MainActivity activity;

    ExitConfirmListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exitDialog.dismiss();
        activity.finish();
    }
}
