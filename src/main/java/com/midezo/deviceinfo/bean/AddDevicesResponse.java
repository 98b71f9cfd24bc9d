package com.midezo.deviceinfo.bean;

import com.lk.baselibrary.base.BaseResponse;

/**
 * Reply of binding a watch with its child profile (getway/accounts/{openid}/related-device).
 */
public class AddDevicesResponse extends BaseResponse {
}
