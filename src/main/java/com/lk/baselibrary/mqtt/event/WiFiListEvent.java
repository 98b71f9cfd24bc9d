package com.lk.baselibrary.mqtt.event;

/**
 * Posted for a "wifi" account message; carries the message's wifi value.
 */
public class WiFiListEvent {
    private String wifi;

    public WiFiListEvent(String wifi) {
        this.wifi = wifi;
    }

    public String getWifi() {
        return wifi;
    }
}
