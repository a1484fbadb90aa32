/*
 * Stand-in for com.github.mikephil.charting.utils.PercentFormatter of MPAndroidChart 2.x (no registry here serves that API): one decimal
 * and a percent sign, e.g. 12.3 %.
 */
package com.github.mikephil.charting.utils;

import java.text.DecimalFormat;

public class PercentFormatter implements ValueFormatter {

    private final DecimalFormat format = new DecimalFormat("###,###,##0.0");

    @Override
    public String getFormattedValue(float value) {
        return format.format(value) + " %";
    }
}
