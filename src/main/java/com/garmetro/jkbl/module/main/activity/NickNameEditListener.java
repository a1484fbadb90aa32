/*
 * Confirm callback of the nickname edit dialog: it sends the entered text to updateUserInfo under
 * the NickName key, then closes nickNameDialog.
 */
package com.garmetro.jkbl.module.main.activity;

import com.garmetro.jkbl.widget.dialog.CustomEditDialog;

class NickNameEditListener implements CustomEditDialog.OnDetermineListener {
    final SettingActivity activity;

    NickNameEditListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void OnDetermine(String name) {
        this.activity.updateUserInfo("NickName", name);
        this.activity.nickNameDialog.dismiss();
    }
}
