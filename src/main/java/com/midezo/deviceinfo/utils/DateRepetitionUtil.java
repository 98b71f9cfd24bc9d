package com.midezo.deviceinfo.utils;

/**
 * Repetition text of a 7-character week string (Sunday first).
 */
public class DateRepetitionUtil {

    public static String getRepetitionItemByBinary(String week) {
        return DateUtils.getFormatWeekWithoutLF(week);
    }
}
