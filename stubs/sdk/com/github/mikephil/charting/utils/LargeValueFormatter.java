/*
 * Stand-in for com.github.mikephil.charting.utils.LargeValueFormatter of MPAndroidChart 2.x (no
 * registry here serves that API) (see ValueFormatter).
 */
package com.github.mikephil.charting.utils;

public class LargeValueFormatter implements ValueFormatter {
}
