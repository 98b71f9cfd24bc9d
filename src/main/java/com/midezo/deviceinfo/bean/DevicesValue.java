package com.midezo.deviceinfo.bean;

import com.lk.baselibrary.base.BaseResponse;

/**
 * Profile of one watch (getway/devices/{imei}, related-device).
 */
public class DevicesValue extends BaseResponse {
}
