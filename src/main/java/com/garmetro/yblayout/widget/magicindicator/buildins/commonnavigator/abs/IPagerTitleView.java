package com.garmetro.yblayout.widget.magicindicator.buildins.commonnavigator.abs;

/**
 * A title of the navigator. The calls come from NavigatorHelper through CommonNavigator.
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /**
     * leavePercent runs from 0 (fully selected) to 1 (fully left).
     */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /**
     * enterPercent runs from 0 (not entered) to 1 (fully selected).
     */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
