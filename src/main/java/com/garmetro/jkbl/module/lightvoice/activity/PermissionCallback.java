/*
 * Callback that onCreate passes to BaseActivity.checkPermission. superPermission runs the page
 * setup in order: views, then listeners, then data and the event subscription.
 */
package com.garmetro.jkbl.module.lightvoice.activity;

import com.garmetro.jkbl.base.BaseActivity;

class PermissionCallback implements BaseActivity.CheckPermListener {
    final LightVoiceActivity activity;

    PermissionCallback(LightVoiceActivity lightVoiceActivity) {
        this.activity = lightVoiceActivity;
    }

    @Override
    public void superPermission() {
        activity.initViews();
        activity.setListeners();
        activity.initData();
    }
}
