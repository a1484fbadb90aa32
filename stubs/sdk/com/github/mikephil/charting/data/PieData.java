/*
 * Stand-in for com.github.mikephil.charting.data.PieData of MPAndroidChart 2.x (no registry here
 * serves that API).
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class PieData extends ChartData<PieDataSet> {

    public PieData(List<String> xVals, PieDataSet dataSet) {
        super(xVals, dataSet);
    }
}
