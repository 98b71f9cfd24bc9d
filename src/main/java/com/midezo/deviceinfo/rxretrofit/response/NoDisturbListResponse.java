package com.midezo.deviceinfo.rxretrofit.response;

import com.lk.baselibrary.base.BaseResponse;

/**
 * Do-not-disturb periods of a watch ({vendor}/devices/{imei}/disturbBan).
 */
public class NoDisturbListResponse extends BaseResponse {
}
