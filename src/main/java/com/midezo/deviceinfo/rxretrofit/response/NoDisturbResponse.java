package com.midezo.deviceinfo.rxretrofit.response;

import com.google.gson.annotations.Expose;
import com.lk.baselibrary.base.BaseResponse;

/**
 * One do-not-disturb period of a watch.
 */
public class NoDisturbResponse extends BaseResponse {

    @Expose
    private String starttime;
    @Expose
    private String endedtime;
    @Expose
    private String week;
    @Expose
    private int status;

    public String getStarttime() {
        return starttime;
    }

    public String getEndedtime() {
        return endedtime;
    }

    public String getWeek() {
        return week;
    }

    public int getStatus() {
        return status;
    }
}
