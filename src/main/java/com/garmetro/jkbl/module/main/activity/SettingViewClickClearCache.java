/*
 * Butter Knife click listener for SettingActivity whose doClick passes the tapped view to
 * onViewClicked, after the debouncing base class has filtered repeated clicks.
 */
package com.garmetro.jkbl.module.main.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingViewClickClearCache extends DebouncingOnClickListener {
    final SettingActivity_ViewBinding binding;
    final SettingActivity activity;

    SettingViewClickClearCache(SettingActivity_ViewBinding settingActivity_ViewBinding, SettingActivity settingActivity) {
        this.binding = settingActivity_ViewBinding;
        this.activity = settingActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onViewClicked(view);
    }
}
