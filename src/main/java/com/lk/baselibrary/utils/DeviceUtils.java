/*
 * Returns a random UUID string stored as this install's id, created on the first call and reused
 * after that.
 */
package com.lk.baselibrary.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 本机唯一标识，首次生成后保存在SharedPreferences的"dev_uuid"
 */
public class DeviceUtils {

    public static String getDeviceId(Context context) {
        SpHelper sp = SpHelper.init(context);
        String id = sp.getString(SpHelper.DEV_UUID, "");
        // An empty stored value counts as absent and is replaced by a new id.
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            sp.putString(SpHelper.DEV_UUID, id);
        }
        return id;
    }
}
