/*
 * Identifies the device's vendor ROM by reading system properties through the getprop shell
 * command. isRom checks a fixed list of vendor properties in order and takes the first non-empty
 * one. Failing that it checks Build.DISPLAY, then falls back to the upper-cased manufacturer name.
 * The result is cached in static fields after the first call.
 */
package com.garmetro.jkbl.util;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 获取手机rom类型 MIUI EMUI Flyme OPPO VIVO Sumsung QIKU 等。
 * 这里没有区分 MIUI 的版本
 */

public class RomUtil {
    /**
     * Set by the first isRom call and never reset, so later calls only compare strings.
     */
    private static String romName;
    private static String romVersion;

    public static boolean isMiui() {
        return isRom("MIUI");
    }

    /**
     * The comparison is case-sensitive against upper-case names; e.g. a device with none of the
     * properties set and manufacturer Foo gives FOO.
     */
    public static boolean isRom(String rom) {
        if (romName != null) {
            return romName.equals(rom);
        }

        // Each branch also stores the property value as romVersion; the order matters because the
        // first non-empty property wins.
        if (!TextUtils.isEmpty(romVersion = getSystemProperty("ro.miui.ui.version.name"))) {
            romName = "MIUI";
        } else if (!TextUtils.isEmpty(romVersion = getSystemProperty("ro.build.version.emui"))) {
            romName = "EMUI";
        } else if (!TextUtils.isEmpty(romVersion = getSystemProperty("ro.build.version.opporom"))) {
            romName = "OPPO";
        } else if (!TextUtils.isEmpty(romVersion = getSystemProperty("ro.vivo.os.version"))) {
            romName = "VIVO";
        } else if (!TextUtils.isEmpty(romVersion = getSystemProperty("ro.smartisan.version"))) {
            romName = "SMARTISAN";
        } else {
            romVersion = Build.DISPLAY;
            if (romVersion.toUpperCase().contains("FLYME")) {
                romName = "FLYME";
            } else {
                // When no property or display tag matches, the version is recorded as unknown.
                romVersion = "unknown";
                romName = Build.MANUFACTURER.toUpperCase();
            }
        }

        return romName.equals(rom);
    }

    /**
     * 获取系统属性
     */
    public static String getSystemProperty(String propName) {
        // Returns the first output line of the getprop child process, or null when there is no
        // line or an IOException occurs.
        String line;
        BufferedReader input = null;
        try {
            Process p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            Log.e("Rom", "Unable to read prop " + propName, ex);
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return line;
    }


}
