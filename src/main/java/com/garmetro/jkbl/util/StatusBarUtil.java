package com.garmetro.jkbl.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;

/**
 * 状态栏颜色
 */
public class StatusBarUtil {

    /**
     * Back to a black bar; the icon colour is left as it is.
     */
    public static void setDefaultStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= 21) {
            activity.getWindow().setStatusBarColor(Color.BLACK);
        }
    }

    /**
     * @param hexColor       e.g. "#222831"
     * @param lightStatusBar dark icons on a light bar (API 23 and up)
     */
    public static void setStatusBarColor(Activity activity, String hexColor, boolean lightStatusBar) {
        if (Build.VERSION.SDK_INT < 21) {
            return;
        }
        Window window = activity.getWindow();
        window.setStatusBarColor(Color.parseColor(hexColor));
        if (Build.VERSION.SDK_INT >= 23) {
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            if (lightStatusBar) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
    }
}
