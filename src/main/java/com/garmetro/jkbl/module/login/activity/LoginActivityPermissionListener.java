/*
 * Callback passed to BaseActivity's permission check; when superPermission fires, it runs
 * LoginActivity's initViews, setListeners and initData, in that order.
 */
package com.garmetro.jkbl.module.login.activity;

import com.garmetro.jkbl.base.BaseActivity;

class LoginActivityPermissionListener implements BaseActivity.CheckPermListener {
    final LoginActivity activity;

    LoginActivityPermissionListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void superPermission() {
        activity.initViews();
        activity.setListeners();
        activity.initData();
    }
    
}
