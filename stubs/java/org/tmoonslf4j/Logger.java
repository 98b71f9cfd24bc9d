package org.tmoonslf4j;

import android.util.Log;

/**
 * Stand-in for the video library's renamed logging API (an slf4j-like logger that no registry
 * serves under this package): each call goes on to android.util.Log, the first argument as tag.
 */
public class Logger {
    private final String name;

    Logger(String name) {
        this.name = name;
    }

    public void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public void error(String msg, Throwable t) {
        Log.e(name, String.valueOf(msg), t);
    }
}
