package com.lk.baselibrary.mqtt.event;

/**
 * Posted when a watch reports new battery data, so screens showing that watch reload its last
 * location.
 */
public class RefLocationTimeEvent {
    public String imei;

    public RefLocationTimeEvent(String imei) {
        this.imei = imei;
    }
}
