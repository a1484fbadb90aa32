/*
 * Gives PreferencesUtil its keys for the remind time and the two vibration flags.
 */
package com.garmetro.jkbl.utils;

/**
 * 应用内键值存储的键名
 */

public class ExtraName {

    //普通String类型
    public static final String REMIND_TIME = "remind_time";
    //false&true
    public static final String MOCK_VIBRATE = "mock_vibrate";
    public static final String EXCISE_VIBRATE = "excise_vibrate";
}
