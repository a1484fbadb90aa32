/*
 * Stand-in for com.github.mikephil.charting.utils.ValueFormatter of MPAndroidChart 2.x (no registry
 * here serves that API): the type of the formatters the app hands to the data and axes; the
 * placeholder charts draw no value texts.
 */
package com.github.mikephil.charting.utils;

public interface ValueFormatter {
}
