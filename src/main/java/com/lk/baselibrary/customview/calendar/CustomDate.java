/*
 * Holds a calendar day as public year, month and day fields with a one-based month. When built for
 * today it converts from Calendar's zero-based month. getDate formats the day with Chinese year,
 * month and day suffixes.
 */
package com.lk.baselibrary.customview.calendar;

import java.util.Calendar;
import java.util.Locale;

/**
 * 日历中的一天，month 从 1 开始；无参构造为今天
 */
public class CustomDate {
    public int year;
    public int month;
    public int day;

    public CustomDate() {
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    public CustomDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /**
     * yyyy年M月d日
     */
    public String getDate() {
        return String.format(Locale.getDefault(), "%d年%d月%d日", year, month, day);
    }
}
