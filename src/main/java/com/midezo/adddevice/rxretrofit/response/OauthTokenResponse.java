/*
 * Gson model of the SMS service token reply. Callers read errNo first, then data.accessToken.
 */
package com.midezo.adddevice.rxretrofit.response;

import com.google.gson.annotations.Expose;
import com.lk.baselibrary.base.BaseResponse;

/**
 * Token of the SMS service (api/oauth/token). errNo 0 means success.
 */
public class OauthTokenResponse extends BaseResponse {
    /**
     * A primitive int, so a missing key leaves 0, the same value as success.
     */
    @Expose
    private int errNo;
    /**
     * Null when the reply has no data key.
     */
    @Expose
    private Data data;

    public int getErrNo() {
        return errNo;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        @Expose
        private String accessToken;

        public String getAccessToken() {
            return accessToken;
        }
    }
}
