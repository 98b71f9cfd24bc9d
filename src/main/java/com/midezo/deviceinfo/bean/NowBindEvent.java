package com.midezo.deviceinfo.bean;

/**
 * Says whether WeChat is being bound to the account right now.
 */
public class NowBindEvent {
    private boolean bindWxNow;

    public boolean isBindWxNow() {
        return bindWxNow;
    }
}
