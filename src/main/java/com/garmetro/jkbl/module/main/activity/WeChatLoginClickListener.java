/*
 * Confirm-dialog click handler that closes SettingActivity's confirmDialog and then asks the
 * activity to unbind the account linked under the wx key.
 */
package com.garmetro.jkbl.module.main.activity;

import android.view.View;

class WeChatLoginClickListener implements View.OnClickListener {
    final SettingActivity activity;

    WeChatLoginClickListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.confirmDialog.dismiss();
        this.activity.unbindThirdParty("wx");
    }
}
