package com.garmetro.jkbl.common;

import com.garmetro.jkbl.bean.AppControlBean;
import com.garmetro.jkbl.bean.ThemeBean;
import com.garmetro.jkbl.bean.VersionBean;
import com.garmetro.jkbl.type.CarType;
import com.garmetro.jkbl.type.SubjectType;
import com.garmetro.jkbl.type.ThemeType;
import com.garmetro.mylibrary.config.AppConfig;

/**
 * 全局配置的状态
 */
public class AppState extends AppConfig {

    /**
     * Process-wide mutable state held in static fields with no locking; every field starts from
     * these defaults when the class loads.
     */
    public static boolean isFirstRun = false;
    public static String channel = "other";
    public static CarType carType = CarType.CAR;
    public static VersionBean versionInfo;
    public static SubjectType subjectType = SubjectType.ONE;
    public static String lastMessage = "";
    /**
     * UserSession.setCurrentUser sets both of these to the same SQH.
     */
    public static int currentSqh = 0;
    public static int lastSqh = 0;
    public static int textSize = 125;
    public static String userName = "";
    public static String userKey = "";
    public static ThemeType themeType = ThemeType.DAY;
    public static ThemeType lastThemeType = ThemeType.DAY;
    public static boolean isNightMode = true;
    public static boolean isTestMode = false;
    public static int maxCount = 200;
    public static boolean isEnabled = true;
    public static String extraInfo = "";
    /**
     * Relative path ending in "/", so a file name is appended directly, e.g. "images/exam/" +
     * "12.jpg".
     */
    public static String examImagePath = "images/exam/";
    public static String examFilePath = "";
    public static int pageSize = 10;
    public static String appName = "";
    public static String appVersion = "";
    public static String deviceId = "";
    public static ThemeBean themeBean = null;
    /**
     * Starts equal to appSchemePrefix, but each can be changed on its own.
     */
    public static String appScheme = "jkbl://";
    public static String appSchemePrefix = "jkbl://";

    public static AppControlBean appControl;

    /**
     * Text of raw system once loaded; initApp loads the properties while it is empty.
     */
    public static String systemProperties;
    /**
     * Agent of the HTTP stack, set in initHttp; HeaderInterceptor builds each User-Agent on it.
     */
    public static String USER_AGENT = "";
    public static boolean htmlEnabled = true;
    /**
     * How many of the last exams the statistics screen looks at.
     */
    public static int recentExamCount = 10;
    /**
     * Duration in ms of the exam panel fades.
     */
    public static long animDuration = 300;
    /**
     * Base URL of the shared picture on the resource server, e.g. resourceBaseUrl + "/share_image.png".
     */
    public static String resourceBaseUrl = "http://img.example";
}
