package com.garmetro.jkbl.module.main.activity;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.base.BaseActivity;
import com.garmetro.jkbl.util.NetworkUtils;

/**
 * 关于页
 */
class HotlineCallListener implements BaseActivity.CheckPermListener {
    /**
     * Callback for AboutActivity. It dials the hotline number taken from string resources.
     */
    final AboutActivity activity;

    HotlineCallListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void superPermission() {
        NetworkUtils.dialNumber(activity.mContext, activity.mContext.getString(R.string.about_hotline_number));
    }
}
