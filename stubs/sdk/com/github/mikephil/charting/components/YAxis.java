/*
 * Stand-in for com.github.mikephil.charting.components.YAxis of MPAndroidChart 2.x (no registry
 * here serves that API).
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.utils.ValueFormatter;

public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT
    }

    public void setValueFormatter(ValueFormatter formatter) {
    }

    public void setStartAtZero(boolean startAtZero) {
    }

    public void setAxisMaxValue(float max) {
    }

    public void setAxisMinValue(float min) {
    }
}
