/*
 * Click listener that dismisses SettingActivity's confirmDialog when tapped, without taking any
 * other action.
 */
package com.garmetro.jkbl.module.main.activity;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final SettingActivity activity;

    CancelClickListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.confirmDialog.dismiss();
    }
}
