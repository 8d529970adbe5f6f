/*
 * Formats and parses yyyy-MM-dd days in the device time zone, giving today's date string and a
 * day's millisecond bounds.
 */
package com.branetra.zhwmseller.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    private static SimpleDateFormat dayFormat() {
        // A new formatter on each call, because SimpleDateFormat instances are not thread-safe.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    }

    /** 今天，yyyy-MM-dd */
    public static String getDate() {
        return dayFormat().format(new Date());
    }

    /** 今天，yyyy-MM-dd（订单列表按日期筛选用） */
    public static String getTime() {
        return getDate();
    }

    /** 某天（yyyy-MM-dd）00:00:00.000 的毫秒数 */
    public static long getStartMillSecond(String day) {
        try {
            // Parse failures become IllegalArgumentException, carrying the input text.
            return dayFormat().parse(day).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException(day, e);
        }
    }

    /** 某天（yyyy-MM-dd）23:59:59.999 的毫秒数 */
    public static long getEndMillSecond(String day) {
        // Adds 86,400,000 ms minus 1, the last millisecond of a 24-hour day.
        return getStartMillSecond(day) + 24L * 60 * 60 * 1000 - 1;
    }
}
