/*
 * Stand-in for com.github.mikephil.charting.utils.ColorTemplate of MPAndroidChart 2.x (no registry
 * here serves that API).
 */
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {

    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }
}
