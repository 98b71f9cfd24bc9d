/*
 * Gson response body for a device list request, which adds advertising settings and two DeviceInfo
 * lists to BaseResponse.
 */
package com.syronix.iot.watch.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.dao.DeviceInfo;

import java.util.List;

public class DeviceResponse extends BaseResponse {

    @Expose
    @SerializedName("ad_swtich")
    private String adSwtich;
    /**
     * A missing ad_rate key leaves this primitive at 0.
     */
    @Expose
    @SerializedName("ad_rate")
    private int adRate;
    @Expose
    private List<DeviceInfo> ownedDevices;
    @Expose
    private List<DeviceInfo> chatGroupDevices;

    public List<DeviceInfo> getOwnedDevices() {
        return ownedDevices;
    }

    public void setOwnedDevices(List<DeviceInfo> ownedDevices) {
        this.ownedDevices = ownedDevices;
    }

    public List<DeviceInfo> getChatGroupDevices() {
        return chatGroupDevices;
    }

    public void setChatGroupDevices(List<DeviceInfo> chatGroupDevices) {
        this.chatGroupDevices = chatGroupDevices;
    }


    public String getAdSwtich() {
        return adSwtich;
    }

    public void setAdSwtich(String adSwtich) {
        this.adSwtich = adSwtich;
    }

    public int getAdRate() {
        return adRate;
    }

    public void setAdRate(int adRate) {
        this.adRate = adRate;
    }

    @Override
    public String toString() {
        return "DeviceResponse{" +
                "ownedDevices=" + ownedDevices +
                ", chatGroupDevices=" + chatGroupDevices +
                ", adSwtich='" + adSwtich + '\'' +
                ", adRate=" + adRate +
                '}';
    }
}
