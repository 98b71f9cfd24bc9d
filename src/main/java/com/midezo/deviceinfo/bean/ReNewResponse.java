package com.midezo.deviceinfo.bean;

import com.google.gson.annotations.Expose;
import com.lk.baselibrary.base.BaseResponse;

/**
 * Video-call renewal messages (getway/accounts/{imei}/video_renew): overtime is the day the watch's
 * video-call service runs out.
 */
public class ReNewResponse extends BaseResponse {
    @Expose
    private String overtime;

    public String getOvertime() {
        return overtime;
    }
}
