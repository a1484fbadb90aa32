/*
 * Static date helpers using the default locale and time zone. Parsing failures become null, and
 * getDiff and getAge turn null input into 0 rather than throwing.
 */
package com.garmetro.mylibrary.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期的格式化、解析与计算。
 */
public class DateUtils {

    public static String format(Date date, String pattern) {
        // A new formatter per call, because SimpleDateFormat is not thread-safe.
        return date == null ? "" : new SimpleDateFormat(pattern).format(date);
    }

    /**
     * 无法解析时为 null
     */
    public static Date parseDate(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(text);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /**
     * 今天零点
     */
    public static Date getToday() {
        Calendar calendar = Calendar.getInstance();
        // HOUR_OF_DAY uses the 24-hour field, so afternoon times reset to midnight too.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * 两个 "yyyy-MM-dd HH:mm:ss" 时间之差：unit 为 "mm" 时是整分钟数，"ss" 时是不足一分钟的秒数，
     * 其余为毫秒数。无法解析时为 0。
     */
    public static long getDiff(String begin, String end, String unit) {
        Date from = parseDate(begin, "yyyy-MM-dd HH:mm:ss");
        Date to = parseDate(end, "yyyy-MM-dd HH:mm:ss");
        if (from == null || to == null) {
            return 0;
        }
        long millis = to.getTime() - from.getTime();
        if ("mm".equals(unit)) {
            // Integer division truncates toward zero: 90 seconds gives 1, and an end before the
            // begin gives a negative count.
            return millis / 60000L;
        } else if ("ss".equals(unit)) {
            // Only the seconds within the last minute: 125 seconds gives 5, and -125 gives -5.
            return millis / 1000L % 60;
        }
        return millis;
    }

    /**
     * 周岁，生日为 null 时为 0
     */
    public static int getAge(Date birthday) {
        if (birthday == null) {
            return 0;
        }
        Calendar now = Calendar.getInstance();
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthday);
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        // Takes a year off when this year's birthday is still ahead: same month but today's day
        // below the birth day turns 20 into 19.
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH) || now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH)) {
            age--;
        }
        // A birthday in the future gives 0 instead of a negative age.
        return Math.max(age, 0);
    }
}
