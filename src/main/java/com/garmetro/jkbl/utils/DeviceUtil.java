/*
 * Thin wrappers that get the Vibrator service from an Activity to start vibrating, either for a
 * set time or with a pattern, and to cancel vibration.
 */
package com.garmetro.jkbl.utils;

import android.app.Activity;
import android.app.Service;
import android.os.Vibrator;

public class DeviceUtil {

    /**
     * 手机震动
     * @param milliseconds 震动时长
     */
    public static void vibrate(Activity activity, long milliseconds) {
        Vibrator vib = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);
        vib.vibrate(milliseconds);
    }


    /**
     * pattern alternates wait and vibrate durations in milliseconds. repeate is the index to loop
     * back to, or -1 to play the pattern once.
     */
    public static void vibrate(final Activity activity, long[] pattern,int repeate){
        Vibrator vib = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);
        vib.vibrate(pattern, repeate);
    }

    /**
     * 关闭震动
     */
    public static void virateCancle(final Activity activity){
        Vibrator vib = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);
        vib.cancel();
    }


}
