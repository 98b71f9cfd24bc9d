package com.midezo.deviceinfo.rxretrofit.response;

/**
 * Token of the SMS service (api/oauth/token): this module's name for the adddevice module's reply.
 */
public class OauthTokenResponse extends com.midezo.adddevice.rxretrofit.response.OauthTokenResponse {
}
