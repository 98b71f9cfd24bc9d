/*
 * Reply fields for one missed video call: name, IMEI, video id, height and width. The fields only
 * have getters; the int values stay 0 when the JSON omits them.
 */
package com.midezo.deviceinfo.rxretrofit.response;

import com.lk.baselibrary.base.BaseResponse;

/**
 * Missed video call of the account (getway/accounts/{openid}/missedCall).
 */
public class MissCallResponse extends BaseResponse {
    private String name;
    private String imei;
    private String video_id;
    private int height;
    private int width;

    public String getName() {
        return name;
    }

    public String getImei() {
        return imei;
    }

    public String getVideo_id() {
        return video_id;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }
}
