package com.midezo.adddevice.rxretrofit.response;

import com.google.gson.annotations.Expose;
import com.lk.baselibrary.base.BaseResponse;

/**
 * Reply of registering or logging in an account: its openid and access token.
 */
public class RegistResponse extends BaseResponse {
    @Expose
    private String openid;
    @Expose
    private String accesstoken;
    /**
     * Account status; after a WeChat registration it goes to MainActivity as the wxStatus extra.
     */
    @Expose
    private int status;

    public String getOpenid() {
        return openid;
    }

    public String getAccesstoken() {
        return accesstoken;
    }

    public int getStatus() {
        return status;
    }
}
