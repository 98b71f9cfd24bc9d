/*
 * Formats millisecond timestamps as date text or 24-hour time text in the device's default locale;
 * each call builds its own SimpleDateFormat.
 */
package com.dorrelix.mine.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间戳（毫秒）转日期、时间文字
 */
public class DateUtils {

    public static String stamp2Date(double stamp) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date((long) stamp));
    }

    public static String stamp2Date(String stamp) {
        // Throws NumberFormatException when stamp does not parse as a number.
        return stamp2Date(Double.parseDouble(stamp));
    }

    public static String stamp2Time(double stamp) {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date((long) stamp));
    }
}
