package com.lk.baselibrary.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 字符串工具。
 */
public class StringUtils {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 是否为中国大陆手机号（11 位，1 开头）
     */
    public static boolean isMobileNumber(String phone) {
        return !TextUtils.isEmpty(phone) && MOBILE.matcher(phone).matches();
    }
}
