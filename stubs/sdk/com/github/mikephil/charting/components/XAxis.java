/*
 * Stand-in for com.github.mikephil.charting.components.XAxis of MPAndroidChart 2.x (no registry
 * here serves that API).
 */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM
    }

    public void setSpaceBetweenLabels(int characters) {
    }

    public void setPosition(XAxisPosition position) {
    }
}
