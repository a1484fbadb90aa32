/*
 * Shows each title in either the normal or the selected color, with no blending, switching at the
 * half-way point of a scroll.
 */
package com.garmetro.yblayout.widget.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;

/**
 * A title that flips to the other color once its page is half way in or out.
 */
public class ColorFlipPagerTitleView extends SimplePagerTitleView {

    private static final float CHANGE_PERCENT = 0.5f;

    public ColorFlipPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // At exactly 0.5 the leaving title turns normal and the entering one turns selected, so
        // both flip together.
        setTextColor(leavePercent >= CHANGE_PERCENT ? mNormalColor : mSelectedColor);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor(enterPercent >= CHANGE_PERCENT ? mSelectedColor : mNormalColor);
    }

    /**
     * Selection alone changes no color here; only onEnter and onLeave set it.
     */
    @Override
    public void onSelected(int index, int totalCount) {
    }

    @Override
    public void onDeselected(int index, int totalCount) {
    }
}
