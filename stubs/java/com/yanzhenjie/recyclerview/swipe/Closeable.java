package com.yanzhenjie.recyclerview.swipe;

/**
 * Stand-in for yanzhenjie recyclerview-swipe's Closeable (the served build is on the old support
 * library): the row whose swipe menu can be closed.
 */
public interface Closeable {
    void smoothCloseMenu();
}
