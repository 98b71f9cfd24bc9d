package com.lk.baselibrary.thvideo;

import android.content.Context;

/**
 * Stand-in for the wrapper of the Tihu video-call engine, a vendor SDK that no registry serves:
 * it keeps the login state; no video server is reached.
 */
public class TihuVideoManager {
    private static TihuVideoManager instance;

    public boolean isDisconnected = true;

    public static TihuVideoManager getInstance(Context context) {
        if (instance == null) {
            instance = new TihuVideoManager();
        }
        return instance;
    }

    public void login(String account) {
        isDisconnected = false;
    }
}
