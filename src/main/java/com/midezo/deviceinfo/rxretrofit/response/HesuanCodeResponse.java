package com.midezo.deviceinfo.rxretrofit.response;

import com.lk.baselibrary.base.BaseResponse;

/**
 * Nucleic-acid code of the child (getway/devices/hsCode/{imei}).
 */
public class HesuanCodeResponse extends BaseResponse {
}
