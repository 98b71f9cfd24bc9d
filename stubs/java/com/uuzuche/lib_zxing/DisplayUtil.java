package com.uuzuche.lib_zxing;

import android.content.Context;

/**
 * Stand-in for lib_zxing's DisplayUtil (the library is not served): screen metrics the app fills
 * at start, and dp/px conversion.
 */
public class DisplayUtil {
    public static int screenWidthPx;
    public static int screenhightPx;
    public static float density;
    public static int densityDPI;
    public static float screenWidthDip;
    public static float screenHightDip;

    public static int dip2px(Context context, float dipValue) {
        return (int) (dipValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        return (int) (pxValue / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
