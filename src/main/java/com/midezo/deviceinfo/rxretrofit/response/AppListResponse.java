package com.midezo.deviceinfo.rxretrofit.response;

import com.midezo.deviceinfo.bean.AppInfo;
import java.util.List;
import com.lk.baselibrary.base.BaseResponse;

/**
 * Apps of a watch (getway/app_manager/{imei}).
 */
public class AppListResponse extends BaseResponse {

    private List<AppInfo> appList;

    public List<AppInfo> getAppList() {
        return appList;
    }
}
