/*
 * Holds the process-wide signalling settings: appid and secret set by init, the uid set
 * separately, and fixed timeouts. The server host and port are parsed on each call from
 * BaseUrl.getVideoServer().
 */
package com.valnovia.chat.sdk;

import com.lk.baselibrary.base.BaseUrl;

/**
 * 信令SDK的配置：应用的 appid/appsecret、登录的 uid，信令服务器地址（BaseUrl.getVideoServer()）和超时。
 */
public class SdkConfig {
    private static SdkConfig sdkConfig;
    private String appid;
    private String appsecret;
    private String uid;
    private long timeout = 10000;
    private long heartTime = 30000;

    public static synchronized SdkConfig getInstance() {
        if (sdkConfig == null) {
            sdkConfig = new SdkConfig();
        }
        return sdkConfig;
    }

    public void init(String appId, String appSecret) {
        this.appid = appId;
        this.appsecret = appSecret;
    }

    public String getAppid() {
        return appid;
    }

    public String getAppsecret() {
        return appsecret;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getApiAddr() {
        // Removes a trailing colon and digits: "signal:7000" gives "signal".
        return BaseUrl.getVideoServer().replaceFirst(":\\d+$", "");
    }

    public int getPort() {
        // Keeps the text after the last colon: "signal:7000" gives 7000; without a colon the whole
        // string is parsed and throws NumberFormatException.
        return Integer.parseInt(BaseUrl.getVideoServer().replaceFirst(".*:", ""));
    }

    //请求超时，毫秒
    public long getTimeout() {
        return timeout;
    }

    //心跳间隔，毫秒
    public long getHeartTime() {
        return heartTime;
    }
}
