package com.midezo.deviceinfo.rxretrofit.response;

import com.lk.baselibrary.base.BaseResponse;

/**
 * Lesson schedule of a watch (20000/devices/{imei}/schedule).
 */
public class ScheduleResponse extends BaseResponse {
}
