package com.midezo.deviceinfo.bean;

import com.google.gson.annotations.Expose;
import com.lk.baselibrary.base.BaseResponse;

/**
 * Whether the account receives the WeChat official account's messages (status 1 = on).
 */
public class WxNotifyResponse extends BaseResponse {
    @Expose
    private int status;

    public int getStatus() {
        return status;
    }
}
