package com.midezo.deviceinfo.utils;

import android.content.Context;

/**
 * dp to pixels.
 */
public class DisplayUtil {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
