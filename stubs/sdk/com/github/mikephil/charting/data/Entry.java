/*
 * Stand-in for com.github.mikephil.charting.data.Entry of MPAndroidChart 2.x (no registry here
 * serves that API): one value (its x index is taken and not used).
 */
package com.github.mikephil.charting.data;

public class Entry {

    private final float val;

    public Entry(float val, int xIndex) {
        this.val = val;
    }

    public float getVal() {
        return val;
    }
}
