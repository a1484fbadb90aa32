/*
 * Static helpers that read a stable device identifier, dial a phone number, switch the night-mode
 * bit of the app's resources, and test whether the active network is Wi-Fi. Each method stands
 * alone and shares no state. The exception is getDeviceId, which may persist a generated
 * identifier in preferences under the "imei" key so that later calls find it again.
 */
package com.garmetro.jkbl.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.garmetro.mylibrary.storage.PreferencesHelper;
import com.garmetro.mylibrary.utils.StringUtils;
import com.garmetro.mylibrary.widget.CompatToast;

import java.util.UUID;

public class AppToolUtilsTemp {


    /**
     * Falls through four sources in order: the telephony device id, then
     * Settings.Secure.ANDROID_ID, then a previously stored "imei" preference, and finally a new
     * random UUID. An empty result moves the lookup to the next source. A generated UUID is saved
     * before it is returned, so on a later call the preference step returns the same value rather
     * than creating another.
     */
    public static String getDeviceId(Context context) {
        String result = null;
        TelephonyManager mTelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (mTelephonyMgr != null) {
            result = mTelephonyMgr.getDeviceId(); //手机没有电话服务时为null
        }
        if (TextUtils.isEmpty(result)) {
            result = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(result)) {
                result = PreferencesHelper.getString(context, "imei");
                if (TextUtils.isEmpty(result)) {
                    result = UUID.randomUUID().toString();
                    PreferencesHelper.putString(context, "imei", result);
                }
            }
        }
        return result;
    }



    /**
     * The number must be non-empty and pass either the phone or the telephone format check.
     * ACTION_CALL places the call directly rather than opening the dialer. Any number that fails
     * the checks only shows a toast.
     */
    public static void doCallTel(Context context, String phoneNumber) {
        if (!StringUtils.isEmpty(phoneNumber)
                && (StringUtils.isPhone(phoneNumber) || StringUtils.checkTelephone(phoneNumber))) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + phoneNumber));
            context.startActivity(intent);
        } else {
            CompatToast.getInstance(context).show("您所拨的号码是空号！");
        }
    }



    /**
     * 设置日夜间模式,设置日夜间模式并不会重新创建
     */
    public static void setNightMode(Context c, boolean isNight) {
        Resources sRes = c.getResources();
        DisplayMetrics dm = sRes.getDisplayMetrics();
        Configuration config = sRes.getConfiguration();
        // Clearing the night mask first keeps the other uiMode bits and makes sure only one of
        // NIGHT_YES or NIGHT_NO is set afterwards.
        config.uiMode &= ~Configuration.UI_MODE_NIGHT_MASK;
        config.uiMode |= (isNight ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO);
        // Updates this Resources object in place, so views that are already inflated keep their
        // old colours until they are reloaded.
        sRes.updateConfiguration(config, dm);
    }


    public static boolean isWifi(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        // Returns false when there is no active network at all, and also for mobile or any other
        // type.
        return activeNetInfo != null && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

}
