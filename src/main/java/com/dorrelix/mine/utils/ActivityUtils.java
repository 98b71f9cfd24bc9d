/*
 * Adds a helper that opens whatever activity handles a given URI.
 */
package com.dorrelix.mine.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 与 lk 基础库的 ActivityUtils 同一套方法（addFragmentToActivity），另有按链接（如 joke://user_data）打开页面
 */
public class ActivityUtils extends com.lk.baselibrary.utils.ActivityUtils {

    public static void jump2ActivityByScheme(Context context, String scheme) {
        // If no activity handles the URI, startActivity throws ActivityNotFoundException.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(scheme)));
    }
}
