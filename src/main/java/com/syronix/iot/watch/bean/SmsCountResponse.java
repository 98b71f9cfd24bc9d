package com.syronix.iot.watch.bean;

import com.lk.baselibrary.base.BaseResponse;

/**
 * Unread SMS count of a watch (getway/devices/{imei}/smsUnreadCount).
 */
public class SmsCountResponse extends BaseResponse {
}
