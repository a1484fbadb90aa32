/*
 * Stand-in for com.github.mikephil.charting.data.ChartData of MPAndroidChart 2.x (no registry here serves that API): the x labels and the
 * data set a chart shows, with the value text settings.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.utils.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T extends DataSet<? extends Entry>> {

    private final List<String> xVals;
    private final T dataSet;
    private ValueFormatter valueFormatter;
    private float valueTextSize = 10f;
    private int valueTextColor;

    public ChartData(List<String> xVals, T dataSet) {
        this.xVals = xVals == null ? new ArrayList<String>() : xVals;
        this.dataSet = dataSet;
    }

    public List<String> getXVals() {
        return xVals;
    }

    public T getDataSet() {
        return dataSet;
    }

    public int getYValCount() {
        return dataSet == null ? 0 : dataSet.getYVals().size();
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }
}
