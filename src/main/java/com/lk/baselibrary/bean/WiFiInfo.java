package com.lk.baselibrary.bean;

/**
 * A Wi-Fi network the watch sees, as listed in the watch's "wifi" message.
 */
public class WiFiInfo {
    private String ssid;

    public String getSsid() {
        return ssid;
    }
}
