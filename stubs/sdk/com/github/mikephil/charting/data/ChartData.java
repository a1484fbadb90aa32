/*
 * Stand-in for com.github.mikephil.charting.data.ChartData of MPAndroidChart 2.x (no registry here
 * serves that API): the data set a chart shows; the x labels and value text settings are taken and
 * not used.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.utils.ValueFormatter;

import java.util.List;

public abstract class ChartData<T extends DataSet<? extends Entry>> {

    private final T dataSet;

    public ChartData(List<String> xVals, T dataSet) {
        this.dataSet = dataSet;
    }

    public T getDataSet() {
        return dataSet;
    }

    public int getYValCount() {
        return dataSet == null ? 0 : dataSet.getYVals().size();
    }

    public void setValueFormatter(ValueFormatter formatter) {
    }

    public void setValueTextSize(float size) {
    }

    public void setValueTextColor(int color) {
    }
}
