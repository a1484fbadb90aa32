/*
 * Stand-in for com.github.mikephil.charting.components.ComponentBase of MPAndroidChart 2.x (no
 * registry here serves that API): the settings the legend and the axes take (not used).
 */
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    public void setEnabled(boolean enabled) {
    }

    public void setTextSize(float size) {
    }

    public void setTextColor(int color) {
    }
}
