/*
 * Serves wheel items for the integers from minValue up to maxValue, step apart, each as text
 * through format when one is given.
 */
package com.garmetro.jkbl.widget.view.customwheelview;

/**
 * 数字滚轮适配器：minValue 到 maxValue 的每个整数，按 format 显示
 */
public class NumericWheelAdapter implements WheelAdapter {

    private final int minValue;
    private final int maxValue;
    private final String format;
    private final int step;

    public NumericWheelAdapter(int minValue, int maxValue, String format) {
        this(minValue, maxValue, format, 1);
    }

    protected NumericWheelAdapter(int minValue, int maxValue, String format, int step) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
        this.step = step;
    }

    @Override
    public int getItemsCount() {
        // Integer division drops a partial last step: 1 to 10 step 3 gives 4 items (1, 4, 7, 10),
        // and 1 to 11 step 3 also gives 4, so 11 is never shown.
        return (maxValue - minValue) / step + 1;
    }

    @Override
    public int getMaximumLength() {
        // Only the first and last items are measured, e.g. 0 to 59 with "%02d" gives 2.
        return Math.max(getItem(0).length(), getItem(getItemsCount() - 1).length());
    }

    @Override
    public String getItem(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        int value = minValue + index * step;
        // With "%02d", index 5 from minValue 0 gives "05"; with no format the bare number is used,
        // and indexes outside the range return null.
        return format != null ? String.format(format, value) : Integer.toString(value);
    }
}
