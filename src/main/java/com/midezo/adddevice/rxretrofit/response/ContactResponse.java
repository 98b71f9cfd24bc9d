package com.midezo.adddevice.rxretrofit.response;

import com.lk.baselibrary.base.BaseResponse;

/**
 * Contacts of a watch (getway/devices/{imei}/contact).
 */
public class ContactResponse extends BaseResponse {
}
