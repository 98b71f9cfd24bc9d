package com.midezo.adddevice.rxretrofit.response;

import com.lk.baselibrary.base.BaseResponse;

/**
 * SOS numbers of a watch ({vendor}/devices/{imei}/sos).
 */
public class SosListResponse extends BaseResponse {
}
