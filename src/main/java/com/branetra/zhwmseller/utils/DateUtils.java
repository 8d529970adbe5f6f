/*
 * Formats Unix timestamps, given as decimal strings of seconds, into several date and time
 * layouts. It also parses a year-month-day date back to milliseconds and turns a creation time
 * into a relative label such as minutes or days ago. The formatters build a new SimpleDateFormat
 * per call in the device's default time zone, while getCurrentDate and getStringToDate reassign
 * the static sf field.
 */
package com.branetra.zhwmseller.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 将时间戳转换为时间
 */
public class DateUtils {

    private static SimpleDateFormat sf = null;
    /*
     * 获取当前日期
     */
    public static String getCurrentDate() {
        Date d = new Date();
        sf = new SimpleDateFormat("yyyy年MM月dd日");
        return sf.format(d);
    }

    public static String getStrTime(String timeStamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd    HH:mm:ss");
        // The input is seconds, and Long.valueOf throws NumberFormatException for a non-numeric or
        // empty string. Multiplying by 1000 gives the milliseconds Date expects. getStrTime2,
        // getStrTime3, getMonthofDay and getHouseMinuteSecond follow the same steps with other
        // patterns.
        Long l = Long.valueOf(timeStamp);
        String s = sdf.format(new Date(l * 1000));
        return s;
    }

    public static String getStrTime2(String timeStamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Long l = Long.valueOf(timeStamp);
        String s = sdf.format(new Date(l * 1000));
        return s;
    }

    public static String getStrTime3(String timeStamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
        Long l = Long.valueOf(timeStamp);
        String s = sdf.format(new Date(l * 1000));
        return s;
    }

    public static String getMonthofDay(String timeStamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm:ss");
        Long l = Long.valueOf(timeStamp);
        String s = sdf.format(new Date(l * 1000));
        return s;
    }


    public static String getHouseMinuteSecond(String timeStamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        Long l = Long.valueOf(timeStamp);
        String s = sdf.format(new Date(l * 1000));
        return s;
    }

    /**
     * 将字符串转为时间戳
     */
    public static long getStringToDate(String time) {
        // Returns milliseconds at midnight of the parsed day in the default time zone, unlike the
        // seconds the formatters above take. The input must match the same pattern that
        // getCurrentDate produces.
        sf = new SimpleDateFormat("yyyy年MM月dd日");
        Date date = new Date();
        try {
            date = sf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            throw new IllegalArgumentException("Unparseable date: " + time, e);
        }
        // If parsing fails, an IllegalArgumentException is thrown rather than returning the
        // current time.
        return date.getTime();
    }

    private static final int seconds_of_1minute = 60;
    private static final int seconds_of_30minutes = 30 * 60;
    private static final int seconds_of_1hour = 60 * 60;
    private static final int seconds_of_1day = 24 * 60 * 60;
    private static final int seconds_of_15days = seconds_of_1day * 15;
    private static final int seconds_of_30days = seconds_of_1day * 30;
    private static final int seconds_of_6months = seconds_of_30days * 6;
    /**
     * A year here is twelve 30-day months, 360 days or 31104000 seconds, and a month is 2592000
     * seconds.
     */
    private static final int seconds_of_1year = seconds_of_30days * 12;

    public static String getTimeElapse(Long createTime) {

        // createTime must be in seconds to match curTime; a createTime in the future gives a
        // negative difference and lands in the first branch.
        long curTime = new Date().getTime() / 1000;
        long time = curTime - createTime;


        // Branches run in rising order and the first match wins. For example, 150 s gives 150/60 =
        // 2 minutes, 45 minutes gives the half-hour label, and 40 days (3456000 s) gives
        // 3456000/2592000 = 1 month.
        if (time < seconds_of_1minute) {
            return "刚刚";
        }
        if (time < seconds_of_30minutes) {
            long minutes = time / seconds_of_1minute;
            return minutes + "分钟前";
        }

        if (time < seconds_of_1hour) {
            return "半小时前";
        }

        if (time < seconds_of_1day) {
            long hours = time / seconds_of_1hour;
            return hours + "小时前";
        }
        if (time < seconds_of_15days) {
            long days = time / seconds_of_1day;
            return days + "天前";
        }
        if (time < seconds_of_30days) {
            return "半个月前";
        }

        if (time < seconds_of_6months) {
            long months = time / seconds_of_30days;
            return months + "月前";
        }

        if (time < seconds_of_1year) {
            return "半年前";
        }

        if (time >= seconds_of_1year) {
            long years = time / seconds_of_1year;
            return years + "年前";
        }
        return "";
    }
}
