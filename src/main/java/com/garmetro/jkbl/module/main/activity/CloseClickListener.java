/*
 * Click listener for SettingActivity that closes the confirmDialog by calling dismiss and does
 * nothing else.
 */
package com.garmetro.jkbl.module.main.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final SettingActivity activity;

    CloseClickListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.confirmDialog.dismiss();
    }
}
