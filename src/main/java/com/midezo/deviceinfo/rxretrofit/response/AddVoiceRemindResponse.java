package com.midezo.deviceinfo.rxretrofit.response;

import com.lk.baselibrary.base.BaseResponse;

/**
 * Reply of adding a voice alarm ({vendor}/devices/{imei}/voiceAlarm).
 */
public class AddVoiceRemindResponse extends BaseResponse {
}
