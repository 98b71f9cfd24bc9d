/*
 * Wraps a watch's contacts under the JSON key contacts as WhiteContactInfoUtli objects; the getter
 * returns the parsed list itself, which is null when the key is missing.
 */
package com.midezo.deviceinfo.rxretrofit.response;

import com.google.gson.annotations.Expose;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.dao.WhiteContactInfoUtli;

import java.util.List;

/**
 * Contacts of a watch (GET getway/devices/{imei}/contact).
 */
public class QueryContactResponse extends BaseResponse {
    @Expose
    private List<WhiteContactInfoUtli> contacts;

    public List<WhiteContactInfoUtli> getContacts() {
        return contacts;
    }
}
