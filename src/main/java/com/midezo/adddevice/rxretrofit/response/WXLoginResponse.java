/*
 * Gson model that keeps two fields of the WeChat OAuth token reply, the access token and the
 * openid. Gson ignores the other keys.
 */
package com.midezo.adddevice.rxretrofit.response;

import com.google.gson.annotations.Expose;
import com.lk.baselibrary.base.BaseResponse;

/**
 * WeChat OAuth token (sns/oauth2/access_token).
 */
public class WXLoginResponse extends BaseResponse {
    @Expose
    private String access_token;
    @Expose
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
