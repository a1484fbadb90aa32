/*
 * Forwards each statistics page selection to updateGoonText with the new index; scroll progress
 * and state changes are ignored.
 */
package com.garmetro.jkbl.module.exerciseexam.activity;

import android.support.v4.view.ViewPager;

class StatisticsPageChangeListener implements ViewPager.OnPageChangeListener {
    final StatisticsActivity activity;

    StatisticsPageChangeListener(StatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.updateGoonText(position);
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
