/*
 * Loads the digit font from assets on first use and hands the same Typeface to every caller
 * afterwards.
 */
package com.garmetro.jkbl.widget.view.CustomFontTextView;

import android.content.Context;
import android.graphics.Typeface;

/**
 * 数字显示用的字体，从 assets 读取一次后复用
 */
public class FontCustom {

    static final String FONT_PATH = "fonts/DejaVuSansMono-Bold.ttf";

    private static Typeface sTypeface;

    public static Typeface setFont(Context context) {
        // Only the first call reads the asset, through the application context; later calls return
        // the cached object.
        if (sTypeface == null) {
            sTypeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), FONT_PATH);
        }
        return sTypeface;
    }
}
