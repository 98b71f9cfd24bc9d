package com.midezo.deviceinfo.rxretrofit.response;

import com.lk.baselibrary.base.BaseResponse;

/**
 * Missed video call of the account (getway/accounts/{openid}/missedCall).
 */
public class MissCallResponse extends BaseResponse {
}
