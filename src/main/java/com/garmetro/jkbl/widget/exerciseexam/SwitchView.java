/*
 * A round on/off switch drawn on a canvas. A click only reports the wanted change to
 * OnStateChangedListener, and the listener must call toggleSwitch or setState for the switch to
 * change. Without a listener, the click flips the state directly. Each state change calls
 * invalidate, and onDraw reads state to place the knob.
 */
package com.garmetro.jkbl.widget.exerciseexam;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关控件。点击时只通知监听（toggleToOn/toggleToOff），由监听调用 toggleSwitch 改变状态；
 * 没有监听时自行切换。
 */
public class SwitchView extends View implements View.OnClickListener {

    public static final int STATE_SWITCH_OFF = 1;
    /**
     * getState returns one of these two values, 1 or 4, never a boolean.
     */
    public static final int STATE_SWITCH_ON = 4;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int state = STATE_SWITCH_OFF;
    private OnStateChangedListener listener;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public int getState() {
        return state;
    }

    public void setState(boolean isOn) {
        toggleSwitch(isOn);
    }

    public void toggleSwitch(boolean isOn) {
        toggleSwitch(isOn ? STATE_SWITCH_ON : STATE_SWITCH_OFF);
    }

    public void toggleSwitch(int state) {
        // Any value other than STATE_SWITCH_ON becomes off, e.g. toggleSwitch(2) leaves the switch
        // off.
        this.state = state == STATE_SWITCH_ON ? STATE_SWITCH_ON : STATE_SWITCH_OFF;
        invalidate();
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        boolean on = state == STATE_SWITCH_ON;
        // With a listener set, the state stays as it is until the listener answers, so it can
        // refuse the change.
        if (listener == null) {
            toggleSwitch(!on);
        } else if (on) {
            listener.toggleToOff(this);
        } else {
            listener.toggleToOn(this);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The default size is 48 by 28 dp, e.g. 96 by 56 px at density 2; resolveSize still
        // honours an exact or at-most size from the parent.
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        boolean on = state == STATE_SWITCH_ON;
        float w = getWidth();
        float h = getHeight();
        // The radius is half the height, so the track ends are semicircles; 56 px tall gives r =
        // 28.
        float r = h / 2f;
        rect.set(0, 0, w, h);
        paint.setColor(on ? Color.parseColor("#4CD964") : Color.parseColor("#D6D6D6"));
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(Color.WHITE);
        // The knob sits at the right end when on and the left end when off, with a radius 2 px
        // smaller than the track's so a rim shows; at 96 by 56 px the on knob is centred at x = 68
        // with radius 26.
        canvas.drawCircle(on ? w - r : r, r, r - 2, paint);
    }

    public interface OnStateChangedListener {
        void toggleToOn(View view);

        void toggleToOff(View view);
    }
}
