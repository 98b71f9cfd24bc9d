/*
 * Reply carrying the latest version string and its download address, read through two getters.
 */
package com.dorrelix.mine.retrofit.response;

import com.lk.baselibrary.base.BaseResponse;

/**
 * 最新版本号和下载地址（API/devices/appVersion）
 */
public class VersionNumberResponse extends BaseResponse {
    private String version;
    private String url;

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }
}
