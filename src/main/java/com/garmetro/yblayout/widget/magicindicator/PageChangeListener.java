/*
 * Forwards each of the ViewPager's three page callbacks, arguments unchanged, to the
 * MagicIndicator it was created with; ViewPagerBinder registers one instance per bind.
 */
package com.garmetro.yblayout.widget.magicindicator;

import android.support.v4.view.ViewPager;

final class PageChangeListener implements ViewPager.OnPageChangeListener {

    final MagicIndicator indicator;

    PageChangeListener(MagicIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        indicator.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        indicator.onPageScrollStateChanged(state);
    }

}
