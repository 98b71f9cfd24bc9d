package com.midezo.deviceinfo.utils;

/**
 * Timestamps of the server (seconds, possibly with a fraction) to milliseconds.
 */
public class DateFormatUtils {

    public static long stamp2Long(String stamp) {
        try {
            return (long) (Double.parseDouble(stamp) * 1000);
        } catch (Exception e) {
            return 0L;
        }
    }
}
