package com.midezo.deviceinfo.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts of this module. A week is a 7-character string of 0/1, Sunday first.
 */
public class DateUtils {

    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * Day as "yyyy-MM-dd".
     */
    public static String forMat(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }

    /**
     * Time of a traffic enquiry as "yyyy-MM-dd HH:mm".
     */
    public static String forMatToTraffic(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }

    /**
     * "1111111" gives 每天, "1000001" 周末, "0111110" 周一至周五, otherwise the days, Monday first,
     * separated by spaces.
     */
    public static String getFormatWeekWithoutLF(String week) {
        if (week == null || week.length() < 7) {
            return "";
        }
        if ("1111111".equals(week)) {
            return "每天";
        }
        if ("1000001".equals(week)) {
            return "周末";
        }
        if ("0111110".equals(week)) {
            return "周一至周五";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 1; i <= 7; i++) {
            if (week.charAt(i % 7) == '1') {
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(WEEK[i % 7]);
            }
        }
        return sb.toString();
    }

    /**
     * Hour or minute as two digits, for example 7 as "07".
     */
    public static String time2Str(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
