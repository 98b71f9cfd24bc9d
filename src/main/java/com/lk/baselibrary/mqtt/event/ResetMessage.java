package com.lk.baselibrary.mqtt.event;

/**
 * A watch that was reset and is no longer bound.
 */
public class ResetMessage {
    private final String mImei;

    public ResetMessage(String imei) {
        mImei = imei;
    }

    public String getmImei() {
        return mImei;
    }
}
