/*
 * Formats and parses timestamps with SimpleDateFormat and turns a past time into a short relative
 * label. formatTime and friendlyTime accept either seconds or milliseconds, because toMillis
 * widens 10-digit values.
 */
package com.garmetro.jkbl.util;

import android.annotation.SuppressLint;

import com.garmetro.mylibrary.utils.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {
    @SuppressLint("SimpleDateFormat")
    public static String formatTime(long time, String pattern) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        // A new SimpleDateFormat is created on each call, so no formatter instance is shared
        // between threads.
        return dateFormat.format(new Date(DateUtil.toMillis(time)));
    }

    @SuppressLint("SimpleDateFormat")
    public static long parseTime(String time, String pattern) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        Date date = null;
        try {
            date = dateFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A parse failure is printed and reported as 0, which friendlyTimeFromText shows as "刚刚".
        if (date == null)
            return 0;
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.getTimeInMillis();
    }

    /**
     * 10位的时间戳  且（s为单位）需转化为 13位（ms单位）
     */
    public static long toMillis(long time) {
        // The check counts decimal digits: 1234567890 becomes 1234567890000, while a 13-digit
        // value is returned unchanged.
        return StringUtils.toStr(time).length() == 10 ? time * 1000L : time;
    }

    /**
     * 获取友好的时间
     *
     * @param time yyyy-MM-dd HH:mm:ss
     */
    public static String friendlyTimeFromText(String time) {
        long milis = parseTime(time, "yyyy-MM-dd HH:mm:ss");
        if (milis == 0)
            return "刚刚";
        return friendlyTime(milis);
    }

    /**
     * 获取友好的时间
     *
     * @param time 时间戳
     */
    public static String friendlyTime(long time) {
        if (time == 0)
            return "刚刚";
        // 获取time距离现在的秒数
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(DateUtil.toMillis(time));
        Calendar now = Calendar.getInstance();
        // A future time counts as just now, like anything under 60 seconds old.
        if (cal.after(now))
            return "刚刚";
        long curS = cal.getTimeInMillis() / 1000;
        long sdt = now.getTimeInMillis() / 1000 - curS;
        // Each bucket rounds down: 3700 seconds gives 3700 / 3600 = 1 hour. Between 7 and 60 days
        // the date is printed as yyyy-MM-dd, and beyond 60 days the label is empty.
        if (sdt < 60) {
            return "刚刚";
        } else if (sdt < 60 * 60) {
            return sdt / 60 + "分钟" + "前";
        } else if (sdt < 60 * 60 * 24) {
            return sdt / (60 * 60) + "小时" + "前";
        } else if (sdt < 60 * 60 * 24 * 7) {
            return sdt / (60 * 60 * 24) + "天" + "前";
        } else if (sdt > 60 * 60 * 24 * 60) {
            return "";
        } else {
            return formatTime(time, "yyyy-MM-dd");
        }
    }
}
