package com.midezo.deviceinfo.rxretrofit.response;

import com.lk.baselibrary.base.BaseResponse;

/**
 * Apps of a watch (getway/app_manager/{imei}).
 */
public class AppListResponse extends BaseResponse {
}
