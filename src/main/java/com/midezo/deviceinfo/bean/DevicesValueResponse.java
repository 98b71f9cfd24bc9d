package com.midezo.deviceinfo.bean;

import com.lk.baselibrary.base.BaseResponse;

/**
 * Profiles of the account's watches (getway/accounts/{openid}/related-device).
 */
public class DevicesValueResponse extends BaseResponse {
}
