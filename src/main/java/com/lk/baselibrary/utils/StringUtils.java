/*
 * Checks that a phone number is exactly eleven digits starting with 1; null or empty fails.
 */
package com.lk.baselibrary.utils;

import android.text.TextUtils;

/**
 * 字符串校验
 */
public class StringUtils {
    /**
     * 手机号：1开头的11位数字
     */
    public static boolean isMobileNumber(String phone) {
        return !TextUtils.isEmpty(phone) && phone.matches("^1\\d{10}$");
    }
}
