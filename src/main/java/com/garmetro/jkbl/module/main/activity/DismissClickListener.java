/*
 * Click listener that dismisses SettingActivity's confirmDialog when its view is tapped, with no
 * further side effects.
 */
package com.garmetro.jkbl.module.main.activity;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final SettingActivity activity;

    DismissClickListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.confirmDialog.dismiss();
    }
}
