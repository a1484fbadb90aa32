/*
 * Registers a new PageChangeListener on the pager, so each call adds one more listener feeding the
 * indicator.
 */
package com.garmetro.yblayout.widget.magicindicator;

import android.support.v4.view.ViewPager;

public class ViewPagerBinder {
    public static void bind(MagicIndicator indicator, ViewPager viewPager) {
        //设置ViewPager的事件监听
        viewPager.addOnPageChangeListener(new PageChangeListener(indicator));
    }
}
