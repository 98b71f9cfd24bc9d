package com.midezo.deviceinfo.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lk.baselibrary.base.BaseResponse;

/**
 * The watch's timed shutdown: shut down at startTime, boot at endTime ("HH:mm"), switch 1 = on.
 */
public class TimeShutResponse extends BaseResponse {
    @Expose
    private String startTime;
    @Expose
    private String endTime;
    @Expose
    @SerializedName("switch")
    private int aSwitch;

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getSwitch() {
        return aSwitch;
    }
}
