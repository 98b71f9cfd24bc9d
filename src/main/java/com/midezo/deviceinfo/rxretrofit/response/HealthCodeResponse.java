package com.midezo.deviceinfo.rxretrofit.response;

import com.lk.baselibrary.base.BaseResponse;

/**
 * Health-code image of the child (getway/devices/healthCode/{imei}).
 */
public class HealthCodeResponse extends BaseResponse {
}
