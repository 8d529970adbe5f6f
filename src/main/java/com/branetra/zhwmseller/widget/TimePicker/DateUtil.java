/*
 * Static date helpers: parse a dash-separated date into numbers, get the current year, and get
 * today's date as formatted by TimeUtils.
 */
package com.branetra.zhwmseller.widget.TimePicker;

import com.branetra.zhwmseller.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DateUtil {

    /** "yyyy-MM-dd" -> [年, 月, 日]，月和日从 1 开始 */
    public static List<Integer> getDateForString(String date) {
        List<Integer> list = new ArrayList<>();
        // Each dash-separated part must be an integer, or parseInt throws NumberFormatException.
        // For example, "2025-06-10" gives [2025, 6, 10].
        for (String part : date.split("-")) {
            list.add(Integer.parseInt(part.trim()));
        }
        return list;
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** 今天，yyyy-MM-dd */
    public static String getToday() {
        return TimeUtils.getDate();
    }
}
