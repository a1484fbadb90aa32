/*
 * Adds scaling to the color blend: an entering title grows to full size and a leaving one shrinks
 * to mMinScale.
 */
package com.garmetro.yblayout.widget.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;

/**
 * A color-blending title that also grows from minScale to full size as its page comes in.
 */
public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {

    private float mMinScale = 0.75f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // With minScale 0.75, enterPercent 0.5 gives 0.875 and enterPercent 1 gives full size.
        float scale = mMinScale + (1.0f - mMinScale) * enterPercent;
        setScaleX(scale);
        setScaleY(scale);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // The mirror of onEnter: leavePercent 0.5 gives 0.875 and leavePercent 1 gives mMinScale.
        float scale = 1.0f + (mMinScale - 1.0f) * leavePercent;
        setScaleX(scale);
        setScaleY(scale);
    }

    /**
     * Only stored; the current scale is unchanged until the next enter or leave call.
     */
    public void setMinScale(float minScale) {
        mMinScale = minScale;
    }
}
