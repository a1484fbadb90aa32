/*
 * Persists which license page the user last selected: the ViewPager reports each page selection
 * here and the position goes into preferences, while both scroll callbacks are left empty.
 */
package com.garmetro.jkbl.module.main.fragment;

import android.support.v4.view.ViewPager;

import com.garmetro.mylibrary.storage.PreferencesHelper;

class LicensePageChangeListener implements ViewPager.OnPageChangeListener {

    final LicenseFragment fragment;

    LicensePageChangeListener(LicenseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Writes the zero-based page index under main_license_item, replacing the previous value
        // on each selection.
        PreferencesHelper.putInt(fragment.mContext, "main_license_item", position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
