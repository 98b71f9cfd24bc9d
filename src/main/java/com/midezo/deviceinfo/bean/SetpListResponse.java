package com.midezo.deviceinfo.bean;

import com.lk.baselibrary.base.BaseResponse;

/**
 * Daily step list of a watch ({vendor}/devices/{imei}/step/daily).
 */
public class SetpListResponse extends BaseResponse {
}
