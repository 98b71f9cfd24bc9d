/*
 * Reply holding the support page address that ServiceActivity loads into its WebView.
 */
package com.dorrelix.mine.retrofit.response;

import com.lk.baselibrary.base.BaseResponse;

/**
 * 在线客服地址（getway/syroNix/customerServiceUrl）
 */
public class OnlineServiceResponse extends BaseResponse {
    private String url;

    public String getUrl() {
        return url;
    }
}
