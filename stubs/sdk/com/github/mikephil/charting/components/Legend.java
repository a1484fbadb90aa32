/*
 * Stand-in for com.github.mikephil.charting.components.Legend of MPAndroidChart 2.x (no registry here serves that API).
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    public enum LegendForm {
        CIRCLE
    }

    public enum LegendPosition {
        BELOW_CHART_CENTER
    }

    private float formSize = 8f;
    private LegendForm form;
    private LegendPosition position;

    public void setFormSize(float size) {
        formSize = size;
    }

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public void setPosition(LegendPosition position) {
        this.position = position;
    }
}
