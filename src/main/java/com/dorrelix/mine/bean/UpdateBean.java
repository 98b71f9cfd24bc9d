package com.dorrelix.mine.bean;

import com.lk.baselibrary.base.BaseResponse;

/**
 * 版本更新（getway/update/android）
 */
public class UpdateBean extends BaseResponse {
    private String apkURL;
    private String packageVersion;

    public String getApkURL() {
        return apkURL;
    }

    public String getPackageVersion() {
        return packageVersion;
    }
}
