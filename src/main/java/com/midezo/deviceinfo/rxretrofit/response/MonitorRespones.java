package com.midezo.deviceinfo.rxretrofit.response;

import com.lk.baselibrary.base.BaseResponse;

/**
 * Reply of a monitor call ({vendor}/devices/{imei}/operation).
 */
public class MonitorRespones extends BaseResponse {
}
