package com.lk.baselibrary.mqtt.event;

/**
 * Posted when a watch has uploaded a new body temperature.
 */
public class TemperatureRefreshEvent {
    private boolean refresh;
    private String imei;

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }
}
