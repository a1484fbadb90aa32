/*
 * Reuses the parent numeric adapter with a fixed fourth argument of 10, leaving range and format
 * to the caller.
 */
package com.garmetro.jkbl.widget.view.customwheelview;

/**
 * 以10为步长的数字滚轮适配器：minValue 起每隔10取一个值，不超过 maxValue（0~59 即 00、10 … 50）
 */
public class NumericWheelAdapter4Ten extends NumericWheelAdapter {

    public NumericWheelAdapter4Ten(int minValue, int maxValue, String format) {
        super(minValue, maxValue, format, 10);
    }
}
