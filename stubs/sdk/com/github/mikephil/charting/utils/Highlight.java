/*
 * Stand-in for com.github.mikephil.charting.utils.Highlight of MPAndroidChart 2.x (no registry here serves that API): a highlighted value
 * (its x index and data set).
 */
package com.github.mikephil.charting.utils;

public class Highlight {

    private final int xIndex;
    private final int dataSetIndex;

    public Highlight(int xIndex, int dataSetIndex) {
        this.xIndex = xIndex;
        this.dataSetIndex = dataSetIndex;
    }
}
