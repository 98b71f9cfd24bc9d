package com.lk.baselibrary.utils;

/**
 * Description: 防止短时间内重复点击
 */
public class ClickUtil {

    private static final int T = 3000;
    private static long sLastClickTime;

    public static boolean canClick() {
        long currentClickTime = System.currentTimeMillis();
        long elapsedTime = currentClickTime - sLastClickTime;
        if (elapsedTime < T) {
            return false;
        }
        // Only accepted clicks restart the 3000 ms window; rejected clicks don't extend it.
        sLastClickTime = currentClickTime;
        return true;
    }
}
