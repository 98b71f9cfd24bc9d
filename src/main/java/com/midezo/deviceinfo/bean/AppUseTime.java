package com.midezo.deviceinfo.bean;

import java.io.Serializable;

/**
 * One allowed-use period of a watch app: "HH:mm-HH:mm" and a 7-character week (Sunday first).
 */
public class AppUseTime implements Serializable {
    private String time;
    private String week;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }
}
