/*
 * Gives static get/put access to one app-wide SharedPreferences file in private mode. The instance
 * is opened lazily on first use and cached in a static field shared by every method. Writes use
 * commit, so each put blocks until the change is persisted.
 */
package com.garmetro.mylibrary.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 首选项助手类
 */
public class PreferencesHelper
{

    /**
     * Holds the instance opened by the first getPreferences call. Later calls reuse it regardless
     * of the Context they pass.
     */
    private static SharedPreferences sharedPreferences;

    public static SharedPreferences getPreferences(Context context)
    {
        // The null check and assignment are not synchronized. Concurrent first calls may each open
        // the preferences.
        if (sharedPreferences == null)
        {
            sharedPreferences = context.getSharedPreferences("ybjk_APP", Context.MODE_PRIVATE);
        }
        return sharedPreferences;
    }

    /**
     * 保存int
     *
     * @param context
     * @param key
     * @param value
     */
    public static void putInt(Context context, String key, int value)
    {
        SharedPreferences sharedPreferences = getPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        // commit writes synchronously on the calling thread, so the value is persisted before the
        // method returns.
        editor.commit();
    }

    /**
     * 获取int
     *
     * @param context
     * @param key
     * @return
     */
    public static int getInt(Context context, String key)
    {
        SharedPreferences sharedPreferences = getPreferences(context);
        // A missing key reads as 0, which cannot be told apart from a stored 0; getIntWithDefault
        // lets the caller choose the fallback.
        int value = sharedPreferences.getInt(key, 0);
        return value;
    }

    /**
     * 获取int并带有默认值
     *
     * @param context
     * @param key
     * @param defValue
     * @return
     */
    public static int getIntWithDefault(Context context, String key, int defValue)
    {
        SharedPreferences sharedPreferences = getPreferences(context);
        return sharedPreferences.getInt(key, defValue);
    }

    /**
     * 保存string
     *
     * @param context
     * @param key
     * @param value
     */
    public static void putString(Context context, String key, String value)
    {
        SharedPreferences sharedPreferences = getPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * 功能: string数据读取
     */
    public static String getString(Context context, String key)
    {
        SharedPreferences sharedPreferences = getPreferences(context);
        // A missing key reads as "".
        String value = sharedPreferences.getString(key, "");
        return value;
    }

    /**
     * 功能: string数据读取带默认值
     */
    public static String getStringWithDefault(Context context, String key, String defValue)
    {
        SharedPreferences sharedPreferences = getPreferences(context);
        String value = sharedPreferences.getString(key, defValue);
        return value;
    }

    /**
     * 保存boolean
     *
     * @param context
     * @param key
     * @param value
     */
    public static void putBoolean(Context context, String key, boolean value)
    {
        SharedPreferences sharedPreferences = getPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * 获取boolean
     *
     * @param context
     * @param key
     * @param defValue
     * @return
     */
    public static boolean getBoolean(Context context, String key, boolean defValue)
    {
        SharedPreferences sharedPreferences = getPreferences(context);
        return sharedPreferences.getBoolean(key, defValue);
    }


}
