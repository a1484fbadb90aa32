/*
 * Stand-in for com.github.mikephil.charting.charts.PieChart of MPAndroidChart 2.x (no registry here
 * serves that API): takes the pie settings without using them and draws a plain ring (with the hole
 * radius asked) as its placeholder.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;

public class PieChart extends Chart<PieData> {

    private float holeRadius = 50f;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUsePercentValues(boolean enabled) {
    }

    public void setDrawHoleEnabled(boolean enabled) {
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleColor(int color) {
    }

    public void setDrawCenterText(boolean enabled) {
    }

    public void setRotationAngle(float angle) {
    }

    public void setRotationEnabled(boolean enabled) {
    }

    public void setCenterTextSize(float size) {
    }

    public void setCenterTextColor(int color) {
    }

    public void setDrawSliceText(boolean enabled) {
    }

    @Override
    protected void drawPlaceholder(Canvas canvas, Paint paint) {
        float radius = Math.min(getWidth(), getHeight()) / 2f * 0.8f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(radius * (100 - holeRadius) / 100f);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius * (100 + holeRadius) / 200f, paint);
    }
}
