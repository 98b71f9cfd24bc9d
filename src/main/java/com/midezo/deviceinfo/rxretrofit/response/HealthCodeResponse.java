package com.midezo.deviceinfo.rxretrofit.response;

import com.google.gson.annotations.Expose;
import com.lk.baselibrary.base.BaseResponse;

/**
 * Health-code image of the child (getway/devices/healthCode/{imei}): where the stored picture is.
 */
public class HealthCodeResponse extends BaseResponse {
    @Expose
    private String url;

    public String getUrl() {
        return url;
    }
}
