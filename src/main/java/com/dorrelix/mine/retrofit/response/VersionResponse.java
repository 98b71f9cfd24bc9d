/*
 * Extends the adddevice module's version reply with the Android version string, release notes and
 * Android download address; the getter names follow the field names, underscores included.
 */
package com.dorrelix.mine.retrofit.response;

/**
 * 版本上报的回复（getway/version），带最新版本的号码、说明和下载地址
 */
public class VersionResponse extends com.midezo.adddevice.rxretrofit.response.VersionResponse {
    private String android_version;
    private String content;
    private String android_url;

    public String getAndroid_version() {
        return android_version;
    }

    public String getContent() {
        return content;
    }

    public String getAndroid_url() {
        return android_url;
    }
}
