/*
 * Cancel button of the logout dialog; it only dismisses the dialog, leaving the session and stored
 * user state untouched.
 */
package com.garmetro.jkbl.module.main.activity;

import android.view.View;

class LogoutCancelListener implements View.OnClickListener {
    final SettingActivity activity;

    LogoutCancelListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.logoutDialog.dismiss();
    }

}
