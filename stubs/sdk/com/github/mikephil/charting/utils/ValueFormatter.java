/*
 * Stand-in for com.github.mikephil.charting.utils.ValueFormatter of MPAndroidChart 2.x (no registry here serves that API): turns a value
 * into the text shown for it.
 */
package com.github.mikephil.charting.utils;

public interface ValueFormatter {

    String getFormattedValue(float value);
}
