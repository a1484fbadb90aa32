/*
 * Draws a 270-degree grey track and, over it, a coloured arc whose sweep is the current value's
 * share of the maximum. The clamped value with its unit, and the title under it, are centred
 * inside. Each setter stores its value and calls invalidate, and onDraw works out all the geometry
 * again from the view's current size.
 */
package com.garmetro.jkbl.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆弧进度条：270 度的弧显示当前值占最大值的比例，中间是数值、单位和标题。
 */
public class ColorArcProgressBar extends View {

    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int maxValues = 100;
    private int currentValues = 0;
    private String title = "";
    private String unit = "";
    private int color = Color.parseColor("#1AAD19");

    public ColorArcProgressBar(Context context) {
        this(context, null);
    }

    public ColorArcProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setMaxValues(int maxValues) {
        this.maxValues = maxValues;
        invalidate();
    }

    public void setCurrentValues(int currentValues) {
        // Negative values are stored as 0; values above the maximum are kept but clamped when
        // drawn.
        this.currentValues = Math.max(0, currentValues);
        invalidate();
    }

    public void setTitle(String title) {
        this.title = title;
        invalidate();
    }

    public void setUnit(String unit) {
        this.unit = unit;
        invalidate();
    }

    public void setColor(String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        this.color = Color.parseColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float stroke = 10 * density;
        // The arc's square is the smaller side less one stroke width, so the half stroke outside
        // the square stays in view; a 300 by 200 view at density 2 gives stroke 20, size 180 and
        // rect (60,10)-(240,190).
        float size = Math.min(getWidth(), getHeight()) - stroke;
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        rect.set(left, top, left + size, top + size);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setColor(Color.parseColor("#E5E5E5"));
        // Start 135 and sweep 270 run clockwise from lower left to lower right, leaving the gap at
        // the bottom.
        canvas.drawArc(rect, START_ANGLE, SWEEP_ANGLE, false, arcPaint);
        arcPaint.setColor(color);
        int shown = Math.max(0, Math.min(currentValues, maxValues));
        // For value 40 of 100 the sweep is 270 * 40 / 100 = 108 degrees, and 150 of 100 is clamped
        // to the full 270; a maximum of 0 or less draws no arc.
        float sweep = maxValues > 0 ? SWEEP_ANGLE * shown / maxValues : 0;
        canvas.drawArc(rect, START_ANGLE, sweep, false, arcPaint);

        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        textPaint.setColor(color);
        textPaint.setTextSize(size / 4f);
        // The text shows the clamped value, not the stored one, e.g. 100 for a stored 150; with
        // size 180 the number is 45 px tall, 15 px below centre, and the title 18 px tall, 45 px
        // below.
        canvas.drawText(shown + (unit == null ? "" : unit), cx, cy + size / 12f, textPaint);
        textPaint.setColor(Color.parseColor("#666666"));
        textPaint.setTextSize(size / 10f);
        if (title != null) {
            canvas.drawText(title, cx, cy + size / 4f, textPaint);
        }
    }
}
