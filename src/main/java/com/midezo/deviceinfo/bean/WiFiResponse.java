package com.midezo.deviceinfo.bean;

import com.lk.baselibrary.base.BaseResponse;

/**
 * Wi-Fi setting of a watch (getway/devices/{imei}/wifi).
 */
public class WiFiResponse extends BaseResponse {
}
