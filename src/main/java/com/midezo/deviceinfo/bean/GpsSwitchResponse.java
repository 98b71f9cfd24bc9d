/*
 * Gson reply with a watch's GPS switch state.
 */
package com.midezo.deviceinfo.bean;

import com.google.gson.annotations.SerializedName;
import com.lk.baselibrary.base.BaseResponse;

/**
 * GPS switch of a watch (getway/gps_switch/{imei}).
 */
public class GpsSwitchResponse extends BaseResponse {
    /**
     * The JSON key is a Java keyword, so the field has another name and is mapped back here.
     */
    @SerializedName("switch")
    private int switchStatus;

    public int getSwitchStatus() {
        return switchStatus;
    }
}
