package com.zhpan.bannerview.utils;

import android.content.res.Resources;

/**
 * Stand-in for zhpan BannerViewPager's BannerUtils (not served).
 */
public final class BannerUtils {

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
