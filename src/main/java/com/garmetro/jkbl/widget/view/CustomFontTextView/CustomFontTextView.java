/*
 * A TextView that always uses the shared typeface from FontCustom, replacing any typeface set
 * through XML or style.
 */
package com.garmetro.jkbl.widget.view.CustomFontTextView;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 使用 FontCustom 字体的 TextView（首页的数字）
 */
public class CustomFontTextView extends AppCompatTextView {

    public CustomFontTextView(Context context) {
        this(context, null);
    }

    public CustomFontTextView(Context context, AttributeSet attrs) {
        // Passes the platform textViewStyle so one- and two-argument creation gets the same
        // default styling as a plain TextView.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CustomFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Set after super so it overrides whatever typeface the attributes gave.
        setTypeface(FontCustom.setFont(context));
    }
}
