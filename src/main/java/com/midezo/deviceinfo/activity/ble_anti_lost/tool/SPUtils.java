/*
 * Wraps one private SharedPreferences file: put picks the typed setter from the runtime class of
 * the value, and get picks the typed getter from the class of the default, so a key must be read
 * with a default of the same type it was written with.
 */
package com.midezo.deviceinfo.activity.ble_anti_lost.tool;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 防丢器的本地存储（绑定状态、名称、mac、电量、每个设备的告警开关与铃声），
 * 值的类型跟随默认值：String、Integer、Boolean、Float、Long。
 */
public class SPUtils {
    private static final String FILE_NAME = "ble_anti_lost";

    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Anything that is not a Boolean, Integer, Float or Long is stored as its
            // String.valueOf text, so a null value becomes the string "null".
            editor.putString(key, String.valueOf(object));
        }
        // apply writes to disk in the background, but the new value is visible to the next get at
        // once.
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = sp(context);
        if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        return sp.getString(key, (String) defaultObject);
    }
}
