package com.dorrelix.mine.retrofit.response;

import com.google.gson.annotations.Expose;
import com.lk.baselibrary.base.BaseResponse;

/**
 * A watch as getway/devices/{imei} answers it: its vendor picks the path of the vendor's calls.
 */
public class DeviceResponse extends BaseResponse {
    @Expose
    private int vendor;

    public int getVendor() {
        return vendor;
    }
}
