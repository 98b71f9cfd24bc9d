package com.midezo.deviceinfo.bean;

import com.lk.baselibrary.base.BaseResponse;

/**
 * WeChat official-account push switch (getway/accounts/{openid}/vipcn).
 */
public class WxNotifyResponse extends BaseResponse {
}
