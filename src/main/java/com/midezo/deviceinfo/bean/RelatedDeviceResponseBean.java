package com.midezo.deviceinfo.bean;

import com.lk.baselibrary.base.BaseResponse;

/**
 * Watches related to the account (getway/accounts/{openid}/related-device).
 */
public class RelatedDeviceResponseBean extends BaseResponse {
}
