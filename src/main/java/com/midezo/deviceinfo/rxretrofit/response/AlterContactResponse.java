package com.midezo.deviceinfo.rxretrofit.response;

import com.lk.baselibrary.base.BaseResponse;

/**
 * Reply of editing a contact or the account (PATCH getway/devices/{imei}/contact, getway/accounts/{openid}).
 */
public class AlterContactResponse extends BaseResponse {
    private String avator;

    public String getAvator() {
        return avator;
    }
}
