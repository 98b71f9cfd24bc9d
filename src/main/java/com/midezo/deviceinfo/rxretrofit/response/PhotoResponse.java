package com.midezo.deviceinfo.rxretrofit.response;

import com.lk.baselibrary.base.BaseResponse;

/**
 * Photos taken by a watch ({vendor}/devices/{imei}/photograph).
 */
public class PhotoResponse extends BaseResponse {
}
