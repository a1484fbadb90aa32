/*
 * Permission callback for the about screen: when BaseActivity calls superPermission, it places a
 * call to the hotline number read from the string resources through AppToolUtilsTemp.
 */
package com.garmetro.jkbl.module.main.activity;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.base.BaseActivity;
import com.garmetro.jkbl.utils.AppToolUtilsTemp;

/**
 * 关于页
 */
class HotlineCallListener implements BaseActivity.CheckPermListener {
    final AboutActivity activity;

    HotlineCallListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void superPermission() {
        AppToolUtilsTemp.doCallTel(activity.mContext, activity.mContext.getString(R.string.about_hotline_number));
    }
}
