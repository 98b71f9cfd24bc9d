/*
 * Stores, for each watch, the moment a temperature measurement countdown ends; with imei as the
 * key there is at most one such end time per device.
 */
package com.lk.baselibrary.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 体温测量的倒计时记录，表 DEVICE_TEMPERATURE_RECORD，主键 imei。
 */
@Entity
public class DeviceTemperatureRecord {

    @Id
    private String imei;// 设备imei
    /**
     * A point in time, not a length; an object made with the no-arg constructor holds 0 until it
     * is set.
     */
    private long timeOutMillions;// 倒计时结束的时间，单位毫秒

    public DeviceTemperatureRecord(String imei, long timeOutMillions) {
        this.imei = imei;
        this.timeOutMillions = timeOutMillions;
    }

    public DeviceTemperatureRecord() {
    }

    public String getImei() {
        return this.imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public long getTimeOutMillions() {
        return this.timeOutMillions;
    }

    public void setTimeOutMillions(long timeOutMillions) {
        this.timeOutMillions = timeOutMillions;
    }
}
