package com.garmetro.yblayout.widget.magicindicator.buildins.commonnavigator.model;

/**
 * Bounds of one title inside the navigator: the whole view and the text it shows.
 */
public class PositionData {
    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;
    public int mContentLeft;
    public int mContentTop;
    public int mContentRight;
    public int mContentBottom;

    public int width() {
        return mRight - mLeft;
    }

    public int horizontalCenter() {
        return mLeft + width() / 2;
    }
}
