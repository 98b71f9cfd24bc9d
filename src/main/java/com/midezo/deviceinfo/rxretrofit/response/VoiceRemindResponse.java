package com.midezo.deviceinfo.rxretrofit.response;

import com.lk.baselibrary.base.BaseResponse;

/**
 * Voice alarms of a watch ({vendor}/devices/{imei}/voiceAlarm).
 */
public class VoiceRemindResponse extends BaseResponse {
}
