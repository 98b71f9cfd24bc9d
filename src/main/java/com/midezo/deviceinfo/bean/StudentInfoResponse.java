package com.midezo.deviceinfo.bean;

import com.lk.baselibrary.base.BaseResponse;

/**
 * School data of the child (20000/devices/{imei}/studentInfo).
 */
public class StudentInfoResponse extends BaseResponse {
}
