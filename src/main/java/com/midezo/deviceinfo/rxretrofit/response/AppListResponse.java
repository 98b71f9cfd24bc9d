package com.midezo.deviceinfo.rxretrofit.response;

import com.google.gson.annotations.Expose;
import com.midezo.deviceinfo.bean.AppInfo;
import com.lk.baselibrary.base.BaseResponse;

import java.util.List;

/**
 * The apps installed on the watch and their allowed times.
 */
public class AppListResponse extends BaseResponse {
    @Expose
    private List<AppInfo> appList;

    public List<AppInfo> getAppList() {
        return appList;
    }
}
