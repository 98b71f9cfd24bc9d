package com.midezo.deviceinfo.bean;

import com.lk.baselibrary.base.BaseResponse;

/**
 * Step counts of a watch (20000/devices/{imei}/step/daily).
 */
public class MicPacerResponse extends BaseResponse {
}
