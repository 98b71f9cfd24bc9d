package com.midezo.deviceinfo.rxretrofit.response;

import com.google.gson.annotations.Expose;
import com.lk.baselibrary.base.BaseResponse;

/**
 * Nucleic-acid code of the child (getway/devices/hsCode/{imei}): the text of its QR code.
 */
public class HesuanCodeResponse extends BaseResponse {
    @Expose
    private String content;

    public String getContent() {
        return content;
    }
}
