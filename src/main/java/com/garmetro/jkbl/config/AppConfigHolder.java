/*
 * Static holder for the parsed configuration, null until assigned, plus directory names kept as
 * relative strings.
 */
package com.garmetro.jkbl.config;

import com.garmetro.jkbl.bean.AppConfigBean;

/**
 * 配置持有类
 */

public class AppConfigHolder {
    public static AppConfigBean appConfig = null;

    public static String imageDir = "images";
    public static String fileDir = "files";
    public static String cacheDir = "cache";
    public static String dbDir = "db";
}
