/*
 * A ViewPager whose swiping can be switched off with setCanScroll. Page changes made in code
 * through setCurrentItem still work while swiping is off.
 */
package com.garmetro.jkbl.widget.exerciseexam;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可关闭左右滑动的 ViewPager（仿真考试只能用上一题/下一题翻页）。
 */
public class PracticeViewPager extends ViewPager {

    private boolean canScroll = true;

    public PracticeViewPager(Context context) {
        super(context);
    }

    public PracticeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When canScroll is false, the && short-circuits, so the pager never sees the gesture and
        // neither intercepts nor scrolls.
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canScroll && super.onTouchEvent(ev);
    }
}
