/*
 * Answers whether the device has a usable network by delegating to NetWorkUtil.isNetConnected with
 * the given context.
 */
package com.syronix.iot.watch.utils;

import android.content.Context;

import com.lk.baselibrary.utils.NetWorkUtil;

/**
 * 网络是否可用（与 baselibrary 的 NetWorkUtil 同一判断）。
 */
public class NetworkAvailableUtil {
    public static boolean isNetworkAvailable(Context context) {
        return NetWorkUtil.isNetConnected(context);
    }
}
