/*
 * Mutable year/month/day holder with a 1-based month, used both for the calendar's shown month and
 * for tapped days.
 */
package com.dorrelix.mine.function.sign.views;

import java.util.Calendar;

/**
 * 日历上的一天；month 从 1 起。无参构造为今天。
 */
public class CustomDate {
    public int year;
    public int month;
    public int day;

    public CustomDate() {
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so 1 is added.
        month = c.get(Calendar.MONTH) + 1;
        day = c.get(Calendar.DAY_OF_MONTH);
    }

    public CustomDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }
}
