/*
 * Stand-in for com.github.mikephil.charting.components.AxisBase of MPAndroidChart 2.x (no registry here serves that API): the line, grid and
 * label settings both axes share.
 */
package com.github.mikephil.charting.components;

public abstract class AxisBase extends ComponentBase {

    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;
    private boolean drawLabels = true;
    private float axisLineWidth = 1f;
    private int axisLineColor;
    private int gridColor;

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public void setAxisLineWidth(float width) {
        axisLineWidth = width;
    }

    public void setAxisLineColor(int color) {
        axisLineColor = color;
    }

    public void setGridColor(int color) {
        gridColor = color;
    }
}
