/*
 * Thin wrappers over the activity's Vibrator system service. One plays a timing pattern,
 * optionally repeating from a given index; the other stops any vibration in progress.
 */
package com.garmetro.jkbl.util;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;

public class VibratorUtil {

    /**
     * long[] pattern  数组表示震动时间的长短  第一个元素表示开关的时间 第二个元素表示开关打开的时间 。。。
     * int isRepeat    表示循环播放的 开启位置, -1 表示不循环
     */
    public static void vibratePattern(Activity activity, long[] pattern, int isRepeat) {
        Vibrator vib = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        vib.vibrate(pattern, isRepeat);
    }

    /**
     * 取消震动
     */
    public static void cancelVibration(Activity activity) {
        Vibrator vib = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        vib.cancel();
    }
}
