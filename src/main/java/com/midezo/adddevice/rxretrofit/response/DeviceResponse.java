package com.midezo.adddevice.rxretrofit.response;

import com.google.gson.annotations.Expose;
import com.lk.baselibrary.base.BaseResponse;

/**
 * Reply of the device calls of this module (getway/devices/{imei}, adding a related device, querying the admin).
 * 查询管理员时带回管理员的openid和手机号（无管理员时为空）以及设备类型。
 */
public class DeviceResponse extends BaseResponse {
    @Expose
    private String admin_openid;
    @Expose
    private String admin_phone;
    @Expose
    private long device_type;

    public String getAdmin_openid() {
        return admin_openid;
    }

    public String getAdmin_phone() {
        return admin_phone;
    }

    public long getDevice_type() {
        return device_type;
    }
}
