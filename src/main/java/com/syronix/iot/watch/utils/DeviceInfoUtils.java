/*
 * Holds one DeviceInfo in a static field shared across the process; it is null until setInfo is
 * called.
 */
package com.syronix.iot.watch.utils;

import com.lk.baselibrary.dao.DeviceInfo;

public class DeviceInfoUtils {
    private static DeviceInfo info;

    public static DeviceInfo getInfo() {
        return info;
    }

    public static void setInfo(DeviceInfo info) {
        DeviceInfoUtils.info = info;
    }
}
