package com.lk.baselibrary.utils;

import android.content.Context;

/**
 * dp 与 px 换算。
 */
public class DisplayUtil {
    public static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }
}
