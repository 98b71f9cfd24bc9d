/*
 * Gson reply holding two lists of watch profiles.
 */
package com.midezo.deviceinfo.bean;

import java.util.ArrayList;

import com.lk.baselibrary.base.BaseResponse;

/**
 * Profiles of the account's watches (getway/accounts/{openid}/related-device).
 */
public class DevicesValueResponse extends BaseResponse {
    /**
     * A list is null when the reply leaves it out. Unlike VideoFamilyResponse, the getters return
     * that null unchanged.
     */
    private ArrayList<DevicesValue> ownedDevices;
    private ArrayList<DevicesValue> chatGroupDevices;

    public ArrayList<DevicesValue> getOwnedDevices() {
        return ownedDevices;
    }

    public ArrayList<DevicesValue> getChatGroupDevices() {
        return chatGroupDevices;
    }
}
