/*
 * Converts between yyyy-MM-dd strings, second-based stamps and display text, all in the default
 * locale and time zone. Day bounds come from dayBegin, which parses a date to its midnight in
 * milliseconds; the public methods divide that by 1000.
 */
package com.dorrelix.location.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具，时间戳的单位都是秒
 */
public class DateUtils {

    /**
     * 今天，yyyy-MM-dd
     */
    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    /**
     * 该日（yyyy-MM-dd）零点的时间戳
     */
    public static String getStampOfDayBegin(String date) {
        // Example: a day starting at 86,400,000 ms yields "86400".
        return String.valueOf(dayBegin(date) / 1000);
    }

    /**
     * 该日零点往后 days 天的零点时间戳
     */
    public static String getStampApartDays(String date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dayBegin(date));
        // Calendar adds calendar days rather than a fixed 86400 s, so across a daylight-saving
        // change one day can span 82800 or 90000 s.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return String.valueOf(calendar.getTimeInMillis() / 1000);
    }

    public static String stamp2Time(double stamp) {
        // The stamp is in seconds, so 1.5 becomes 1500 ms; fractions below a millisecond are cut
        // off.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date((long) (stamp * 1000)));
    }

    public static double getStampOfCurrentTime() {
        return System.currentTimeMillis() / 1000.0;
    }

    /**
     * 今天的显示 HH:mm，其他日期显示 MM-dd HH:mm
     */
    public static String getNewLocationMsgCenterTime(double stamp) {
        Date date = new Date((long) (stamp * 1000));
        // Compares formatted day strings, so "today" follows the device's time zone.
        if (getCurrentDate().equals(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date))) {
            return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
        }
        return new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(date);
    }

    public static String getNewLocationMsgCenterTime(long stamp) {
        return getNewLocationMsgCenterTime((double) stamp);
    }

    public static String getHourAndTime(double stamp) {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date((long) (stamp * 1000)));
    }

    private static long dayBegin(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date).getTime();
        } catch (ParseException e) {
            // A malformed date becomes an unchecked exception that carries the bad string, so
            // callers need no try/catch.
            throw new IllegalArgumentException(date, e);
        }
    }
}
