/*
 * Each call fetches the preferences named after the package plus "_preferences" through the
 * application context, so callers need no Context.
 */
package com.midezo.deviceinfo.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lk.baselibrary.MyApplication;

/**
 * Long values of this module in the app's default shared preferences.
 */
public class SpUtils {

    private static SharedPreferences sp() {
        Context context = MyApplication.getContext();
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static long getLong(String key, long defValue) {
        return sp().getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        // apply saves in the background; a getLong that follows already sees the new value.
        sp().edit().putLong(key, value).apply();
    }
}
