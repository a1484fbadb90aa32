/*
 * Click handler that closes the activity's exitDialog and does nothing else.
 */
package com.garmetro.jkbl.module.main.activity;

import android.view.View;

class DismissFirstDialogListener implements View.OnClickListener {

    final MainActivity activity;

    DismissFirstDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exitDialog.dismiss();
    }
}
