package com.midezo.deviceinfo.rxretrofit.response;

import com.google.gson.annotations.Expose;
import com.lk.baselibrary.base.BaseResponse;

/**
 * The number the watch calls back when monitoring is started.
 */
public class MonitorRespones extends BaseResponse {
    @Expose
    private String opMonitorPhone;

    public String getOpMonitorPhone() {
        return opMonitorPhone;
    }
}
