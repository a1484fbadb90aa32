/*
 * Stand-in for com.github.mikephil.charting.components.ComponentBase of MPAndroidChart 2.x (no registry here serves that API): the settings
 * the legend and the axes share.
 */
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    private boolean enabled = true;
    private float textSize = 10f;
    private int textColor;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTextSize(float size) {
        textSize = size;
    }

    public void setTextColor(int color) {
        textColor = color;
    }
}
