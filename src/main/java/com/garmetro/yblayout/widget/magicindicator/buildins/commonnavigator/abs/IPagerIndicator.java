package com.garmetro.yblayout.widget.magicindicator.buildins.commonnavigator.abs;

import com.garmetro.yblayout.widget.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * The indicator drawn under the titles.
 */
public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    /**
     * The bounds of every title, in title order, measured after each layout.
     */
    void onPositionDataProvide(List<PositionData> dataList);
}
