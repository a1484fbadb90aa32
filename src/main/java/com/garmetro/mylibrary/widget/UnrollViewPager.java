/*
 * ViewPager whose touch hooks both return false, so swipes neither get intercepted nor move pages.
 */
package com.garmetro.mylibrary.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 不能用手势滑动的 ViewPager，只由代码 setCurrentItem 切换页面。
 */
public class UnrollViewPager extends ViewPager {

    public UnrollViewPager(Context context) {
        super(context);
    }

    public UnrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting lets child views inside pages still receive their touches.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false leaves unconsumed touches to the parent views.
        return false;
    }
}
