package com.garmetro.jkbl.widget.view.customwheelview;

/**
 * 编程自由的滚轮适配器接口
 *
 */
public interface WheelAdapter {

    /**
     * 得到data[]数组的大小
     *
     * @return data[]数组的大小
     */
    int getItemsCount();

    /**
     * data[]数组中Item的最大长度
     *
     * @return 要显示的Item的最大长度
     */
    int getMaximumLength();

    /**
     * 得到Item
     *
     * @param index 所需Item在data[]数组中的下标
     * @return data[]数组中下标为index的Item
     */
    String getItem(int index);
}
