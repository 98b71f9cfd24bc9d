package com.midezo.deviceinfo.bean;

import com.lk.baselibrary.base.BaseResponse;

/**
 * Video-call renewal messages (getway/accounts/{imei}/video_renew).
 */
public class ReNewResponse extends BaseResponse {
}
