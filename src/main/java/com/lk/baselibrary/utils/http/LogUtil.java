/*
 * Holds a process-wide debug flag, which stays false until init is called.
 */
package com.lk.baselibrary.utils.http;

/**
 * 网络日志开关
 */
public class LogUtil {
    private static boolean debug;

    public static void init(boolean isDebug) {
        debug = isDebug;
    }

    public static boolean isDebug() {
        return debug;
    }
}
