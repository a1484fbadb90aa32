package com.garmetro.jkbl.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 设备标识
 */
public class DeviceUtils {

    /**
     * IMEI；读不到（无电话服务或无权限）时用 ANDROID_ID，再没有时用一个生成后保存的 UUID
     */
    public static String getDeviceId(Context context) {
        String result = null;
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            try {
                result = telephonyManager.getDeviceId();
            } catch (SecurityException e) {
                result = null;
            }
        }
        if (TextUtils.isEmpty(result)) {
            result = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        if (TextUtils.isEmpty(result)) {
            SharedPreferences prefs = context.getSharedPreferences("device", Context.MODE_PRIVATE);
            result = prefs.getString("imei", null);
            if (TextUtils.isEmpty(result)) {
                result = UUID.randomUUID().toString();
                prefs.edit().putString("imei", result).apply();
            }
        }
        return result;
    }
}
