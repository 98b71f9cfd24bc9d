package com.lk.baselibrary.bean;

import com.google.gson.annotations.Expose;
import com.lk.baselibrary.base.BaseResponse;

/**
 * Ad settings of the account (getway/accounts/ads/{openid}). isOpen 1 turns the splash ad on.
 */
public class AdConfigResponse extends BaseResponse {
    @Expose
    private int isOpen;

    public int getIsOpen() {
        return isOpen;
    }

    @Override
    public String toString() {
        return "AdConfigResponse{" +
                "isOpen=" + isOpen +
                '}';
    }
}
