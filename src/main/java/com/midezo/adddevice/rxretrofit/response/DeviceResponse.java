package com.midezo.adddevice.rxretrofit.response;

import com.lk.baselibrary.base.BaseResponse;

/**
 * Reply of the device calls of this module (getway/devices/{imei}, adding a related device, querying the admin).
 */
public class DeviceResponse extends BaseResponse {
}
