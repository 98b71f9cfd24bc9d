package com.lk.baselibrary.crash;

import android.content.Context;
import android.util.Log;

/**
 * 全局未捕获异常：记录日志后交给系统默认处理
 */
public class LKSHCrashHandler implements Thread.UncaughtExceptionHandler {
    private static final LKSHCrashHandler INSTANCE = new LKSHCrashHandler();
    private Thread.UncaughtExceptionHandler defaultHandler;

    public static LKSHCrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        Log.e("LKSHCrashHandler", "uncaught exception in " + t.getName(), e);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        }
    }
}
