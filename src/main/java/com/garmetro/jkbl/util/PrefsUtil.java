/*
 * Reads and writes a reminder time and two vibration flags in the app's default SharedPreferences.
 * The preferences object is obtained lazily through the application singleton.
 */
package com.garmetro.jkbl.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.garmetro.jkbl.GarmeTroApplication;

public class PrefsUtil {

    private static SharedPreferences prefs;

    public static final SharedPreferences getPrefs() {
        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(GarmeTroApplication.getInstance().getApplicationContext());
        }
        return prefs;
    }

    public static final synchronized String getRemindTime() {
        // Defaults to 21,20 when unset; the string is stored and returned as given, with no
        // parsing here.
        return getPrefs().getString("remind_time", "21,20");
    }

    public static final synchronized void setRemindTime(String value) {
        // apply writes to disk asynchronously, but the next read in this process already sees the
        // new value.
        getPrefs().edit().putString("remind_time", value).apply();
    }

    public static final synchronized void setMockVibrate(boolean value) {
        getPrefs().edit().putBoolean("mock_vibrate", value).apply();
    }

    public static final synchronized void setExciseVibrate(boolean value) {
        getPrefs().edit().putBoolean("excise_vibrate", value).apply();
    }

    public static final synchronized boolean isMockVibrate() {
        // Both flags default to false until set.
        return getPrefs().getBoolean("mock_vibrate", false);
    }


    public static final synchronized boolean isExciseVibrate() {
        return getPrefs().getBoolean("excise_vibrate", false);
    }
}
