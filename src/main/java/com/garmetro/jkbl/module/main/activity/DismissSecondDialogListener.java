/*
 * Click handler that closes the activity's updateDialog without starting any download.
 */
package com.garmetro.jkbl.module.main.activity;

import android.view.View;

class DismissSecondDialogListener implements View.OnClickListener {

    final MainActivity activity;

    DismissSecondDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.updateDialog.dismiss();
    }
}
