package com.dorrelix.mine.retrofit.response;

import com.midezo.adddevice.rxretrofit.response.RelatedDeviceResponse;

/**
 * 账号关联的手表（getway/accounts/{openid}/related-device），与 adddevice 模块的同一回复
 */
public class RelatedDevicesResponse extends RelatedDeviceResponse {
}
