package com.midezo.deviceinfo.bean;

import com.lk.baselibrary.base.BaseResponse;

/**
 * GPS switch of a watch (getway/gps_switch/{imei}).
 */
public class GpsSwitchResponse extends BaseResponse {
}
