/*
 * Stand-in for com.github.mikephil.charting.components.AxisBase of MPAndroidChart 2.x (no registry
 * here serves that API): the line, grid and label settings both axes take (not used).
 */
package com.github.mikephil.charting.components;

public abstract class AxisBase extends ComponentBase {

    public void setDrawGridLines(boolean enabled) {
    }

    public void setDrawAxisLine(boolean enabled) {
    }

    public void setDrawLabels(boolean enabled) {
    }

    public void setAxisLineWidth(float width) {
    }

    public void setAxisLineColor(int color) {
    }

    public void setGridColor(int color) {
    }
}
