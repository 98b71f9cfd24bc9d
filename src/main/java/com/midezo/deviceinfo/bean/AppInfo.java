package com.midezo.deviceinfo.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * One app of a watch (getway/app_manager/{imei}): status 1 allowed, its daily duration and use periods.
 */
public class AppInfo implements Serializable {
    @Expose
    private int status;
    @Expose
    private String name;
    @Expose
    private int duration;
    @Expose
    private String useTime;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public int getDuration() {
        return duration;
    }

    public String getUseTime() {
        return useTime;
    }

    @Expose
    private String id;
    @Expose
    private String appPackage;

    public String getId() {
        return id;
    }

    public String getAppPackage() {
        return appPackage;
    }
}
