/*
 * Adapter item-click listener for SettingActivity that passes the clicked row's position straight
 * to pickOrCaptureImage, with no range check made here.
 */
package com.garmetro.jkbl.module.main.activity;

import com.garmetro.jkbl.widget.view.CustomRecycleView.BaseRecycleAdapter;

class ItemClickListener implements BaseRecycleAdapter.OnItemClickListener {
    final SettingActivity activity;

    ItemClickListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void onItemClick(int position) {
        this.activity.pickOrCaptureImage(position);
    }
}
