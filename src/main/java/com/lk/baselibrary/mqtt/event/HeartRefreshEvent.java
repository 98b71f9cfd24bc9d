package com.lk.baselibrary.mqtt.event;

/**
 * Posted when a watch has uploaded a new heart rate.
 */
public class HeartRefreshEvent {
    private boolean refresh;
    private String imei;

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }
}
