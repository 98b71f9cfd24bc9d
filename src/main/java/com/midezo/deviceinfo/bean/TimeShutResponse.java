package com.midezo.deviceinfo.bean;

import com.lk.baselibrary.base.BaseResponse;

/**
 * Timed power-off of a watch (getway/timing_switch/{imei}).
 */
public class TimeShutResponse extends BaseResponse {
}
