package com.jzxiang.pickerview.data;

/**
 * Stand-in for jzxiang TimePickerDialog's wheel types (not served).
 */
public enum Type {
    ALL, YEAR_MONTH_DAY, HOURS_MINS, MONTH_DAY_HOUR_MIN, YEAR_MONTH, YEAR
}
