/*
 * Stand-in for com.github.mikephil.charting.charts.Chart of MPAndroidChart 2.x (no registry here
 * serves that API). A renderer, so a plain view: it holds the data the app gives it (getData()
 * reads it back), takes its settings without using them, and draws a plain placeholder: a frame
 * with the no-data text while there is no data, else the chart's own plain shape in the data set's
 * first colour.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.utils.Highlight;

import java.util.List;

public abstract class Chart<T extends ChartData<?>> extends View {

    private final Legend legend = new Legend();
    private T data;
    private String noDataText = "";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    public T getData() {
        return data;
    }

    public boolean isEmpty() {
        return data == null || data.getYValCount() == 0;
    }

    public void clearValues() {
        data = null;
        invalidate();
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDescription(String description) {
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setNoDataTextDescription(String text) {
    }

    public void setDragDecelerationFrictionCoef(float coef) {
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
    }

    public void setExtraTopOffset(float offset) {
    }

    public void highlightValues(Highlight[] highs) {
    }

    /** The placeholder has nothing to animate; it is drawn again. */
    public void animateX(int durationMillis) {
        invalidate();
    }

    public void animateY(int durationMillis, Easing.EasingOption easing) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2f);
        paint.setColor(Color.LTGRAY);
        canvas.drawRect(1, 1, getWidth() - 1, getHeight() - 1, paint);
        if (isEmpty()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.GRAY);
            paint.setTextSize(14 * getResources().getDisplayMetrics().density);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        List<Integer> colors = data.getDataSet().getColors();
        paint.setColor(colors.isEmpty() ? Color.DKGRAY : colors.get(0));
        drawPlaceholder(canvas, paint);
    }

    /** Draws the chart's plain shape with the given paint. */
    protected abstract void drawPlaceholder(Canvas canvas, Paint paint);
}
