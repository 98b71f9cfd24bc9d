package com.dorrelix.mine.retrofit.response;

/**
 * 短信开放平台的 token，与 adddevice 模块的同一回复
 */
public class OauthTokenResponse extends com.midezo.adddevice.rxretrofit.response.OauthTokenResponse {
}
