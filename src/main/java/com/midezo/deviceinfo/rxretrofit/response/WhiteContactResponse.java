/*
 * Wraps the white list under the JSON key whiteContacts as WhiteContact objects; the getter hands
 * out the parsed list itself, which is null when absent.
 */
package com.midezo.deviceinfo.rxretrofit.response;

import com.google.gson.annotations.Expose;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.bean.WhiteContact;

import java.util.List;

/**
 * White list of a watch (GET getway/devices/{imei}/whiteList).
 */
public class WhiteContactResponse extends BaseResponse {
    @Expose
    private List<WhiteContact> whiteContacts;

    public List<WhiteContact> getWhiteContacts() {
        return whiteContacts;
    }
}
