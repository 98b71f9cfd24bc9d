/*
 * Reuses the device info reply shape from the adddevice module and adds the vendor number.
 */
package com.dorrelix.mine.retrofit.response;

/**
 * 设备信息（getway/devices/{imei}）：同一路径的回复与 adddevice 模块共用，这里只多读厂商编号
 */
public class DeviceResponse extends com.midezo.adddevice.rxretrofit.response.DeviceResponse {
    private int vendor;

    public int getVendor() {
        return vendor;
    }
}
