/*
 * Runs when the clear-cache dialog is confirmed: it wipes the internal and external app caches
 * plus the image and cache directories held in AppState, then shows an empty size and closes the
 * dialog.
 */
package com.garmetro.jkbl.module.main.activity;

import android.view.View;

import com.garmetro.jkbl.common.AppState;
import com.garmetro.jkbl.util.FileUtil;
import com.garmetro.mylibrary.widget.CompatToast;

class CacheClearConfirmListener implements View.OnClickListener {
    final SettingActivity activity;

    CacheClearConfirmListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        FileUtil.clearCache(activity.getApplicationContext());
        FileUtil.clearExternalCache(activity.getApplicationContext());
        FileUtil.clearDirectory(AppState.imagePath);
        FileUtil.clearDirectory(AppState.cachePath);
        // The label is set directly instead of measuring the caches again.
        activity.tvCache.setText("0.0B");
        CompatToast.getInstance(activity).show("已清除缓存");
        activity.clearCacheDialog.dismiss();
    }

}
