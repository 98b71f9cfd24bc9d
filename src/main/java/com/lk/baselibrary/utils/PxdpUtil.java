/*
 * Converts whole dp to px; 3 dp at density 2.0 gives 6.5, cast to 6.
 */
package com.lk.baselibrary.utils;

import android.content.Context;

/**
 * dp 转 px（四舍五入）。
 */
public class PxdpUtil {
    public static int dip2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
