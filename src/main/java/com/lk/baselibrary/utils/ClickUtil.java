/*
 * Throttles clicks across all callers through one static timestamp: canClick accepts and records a
 * click only if 3000 ms have passed since the last accepted one.
 */
package com.lk.baselibrary.utils;

/**
 * Description: 防止短时间内重复点击
 */
public class ClickUtil {

    private static final int MIN_CLICK_INTERVAL_MS = 3000;
    private static long sLastClickTime;

    public static boolean canClick() {
        long currentClickTime = System.currentTimeMillis();
        long elapsedTime = currentClickTime - sLastClickTime;
        if (elapsedTime < MIN_CLICK_INTERVAL_MS) {
            return false;
        }
        sLastClickTime = currentClickTime;
        return true;
    }
}
