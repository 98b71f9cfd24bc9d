package com.midezo.adddevice.rxretrofit.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.dao.ChatGroupDevicesInfo;

import java.util.List;

/**
 * Watches of the account (getway/accounts/{openid}/related-device): the ones it administers and
 * the ones of chat groups it belongs to. The keys are the same as in
 * com.syronix.iot.watch.bean.DeviceResponse, which reads the same path.
 */
public class RelatedDeviceResponse extends BaseResponse {
    @Expose
    @SerializedName("ownedDevices")
    private List<ChatGroupDevicesInfo> ownedDevicesInfos;
    @Expose
    @SerializedName("chatGroupDevices")
    private List<ChatGroupDevicesInfo> chatGroupDevicesInfos;

    public List<ChatGroupDevicesInfo> getOwnedDevicesInfos() {
        return ownedDevicesInfos;
    }

    public List<ChatGroupDevicesInfo> getChatGroupDevicesInfos() {
        return chatGroupDevicesInfos;
    }
}
