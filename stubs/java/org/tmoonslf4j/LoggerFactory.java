package org.tmoonslf4j;

/**
 * Stand-in for the video library's renamed logging API: hands out loggers that write to
 * android.util.Log.
 */
public class LoggerFactory {
    public static Logger getLogger(Class<?> type) {
        return new Logger(type.getSimpleName());
    }
}
