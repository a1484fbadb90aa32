/*
 * Closes the clear-cache dialog without deleting anything; the activity assigns clearCacheDialog
 * before the dialog can be shown.
 */
package com.garmetro.jkbl.module.main.activity;

import android.view.View;

class CacheDialogCancelListener implements View.OnClickListener {
    final SettingActivity activity;

    CacheDialogCancelListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.clearCacheDialog.dismiss();
    }

}
