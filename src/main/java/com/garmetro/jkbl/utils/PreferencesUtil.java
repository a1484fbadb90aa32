/*
 * Reads and writes the app's default SharedPreferences under the ExtraName keys. The
 * SharedPreferences instance is fetched once from the application context and then cached in a
 * static field.
 */
package com.garmetro.jkbl.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.garmetro.jkbl.GarmeTroApplication;

public class PreferencesUtil {

    private static SharedPreferences preferences;

    /**
     * Unlike the accessors below, this method is not synchronized.
     */
    public static final SharedPreferences getPreferences(){
        if (preferences == null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(GarmeTroApplication.getApplication().getApplicationContext());
        }
        return preferences;
    }

    /**
     * 获取每日提醒的时间
     */
    public final static synchronized String getRemindTime() {
        return getPreferences().getString(ExtraName.REMIND_TIME, "21,20");
    }

    public final static synchronized void setRemindTime(String remindTime) {
        // apply() updates the in-memory value at once and writes it to disk in the background, so
        // a get right after this returns the new value.
        getPreferences().edit().putString(ExtraName.REMIND_TIME, remindTime).apply();
    }

    public final static synchronized void setMockVibrate(boolean vibrate){
        getPreferences().edit().putBoolean(ExtraName.MOCK_VIBRATE,vibrate).apply();
    }

    public final static synchronized void setExciseVibrate(boolean vibrate){
        getPreferences().edit().putBoolean(ExtraName.EXCISE_VIBRATE,vibrate).apply();
    }

    public final static synchronized boolean getMockVibrate(){
        // Both vibration flags default to false until they are first set.
        return getPreferences().getBoolean(ExtraName.MOCK_VIBRATE,false);
    }

    public final static synchronized boolean getExciseVibrate(){
        return getPreferences().getBoolean(ExtraName.EXCISE_VIBRATE,false);
    }

}
