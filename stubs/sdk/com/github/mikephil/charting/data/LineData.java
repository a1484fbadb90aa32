/*
 * Stand-in for com.github.mikephil.charting.data.LineData of MPAndroidChart 2.x (no registry here
 * serves that API).
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class LineData extends ChartData<LineDataSet> {

    public LineData(List<String> xVals, LineDataSet dataSet) {
        super(xVals, dataSet);
    }
}
