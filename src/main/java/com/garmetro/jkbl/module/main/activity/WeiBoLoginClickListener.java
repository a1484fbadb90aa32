/*
 * Confirm-dialog click handler that closes SettingActivity's confirmDialog and then asks the
 * activity to unbind the account linked under the wb key.
 */
package com.garmetro.jkbl.module.main.activity;

import android.view.View;

class WeiBoLoginClickListener implements View.OnClickListener {
    final SettingActivity activity;

    WeiBoLoginClickListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.confirmDialog.dismiss();
        this.activity.unbindThirdParty("wb");
    }
}
