package com.midezo.deviceinfo.bean;

import com.google.gson.annotations.Expose;
import com.lk.baselibrary.base.BaseResponse;

/**
 * The Wi-Fi network set on the watch (name empty when none).
 */
public class WiFiResponse extends BaseResponse {
    @Expose
    private String name;

    public String getName() {
        return name;
    }
}
