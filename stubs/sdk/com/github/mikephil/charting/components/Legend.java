/*
 * Stand-in for com.github.mikephil.charting.components.Legend of MPAndroidChart 2.x (no registry
 * here serves that API).
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    public enum LegendForm {
        CIRCLE
    }

    public enum LegendPosition {
        BELOW_CHART_CENTER
    }

    public void setFormSize(float size) {
    }

    public void setForm(LegendForm form) {
    }

    public void setPosition(LegendPosition position) {
    }
}
