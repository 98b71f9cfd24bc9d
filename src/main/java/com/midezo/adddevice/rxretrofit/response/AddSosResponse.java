package com.midezo.adddevice.rxretrofit.response;

import com.lk.baselibrary.base.BaseResponse;

/**
 * Reply of adding an SOS number ({vendor}/devices/{imei}/sos).
 */
public class AddSosResponse extends BaseResponse {
}
