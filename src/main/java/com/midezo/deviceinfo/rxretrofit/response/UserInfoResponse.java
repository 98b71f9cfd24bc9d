/*
 * Gson-mapped user profile response with account and general status, phone, name, avator, the wx
 * fields, juphoonKey, bairui_id and BRVideoKey, each read and written through plain getters and
 * setters.
 */
package com.midezo.deviceinfo.rxretrofit.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lk.baselibrary.base.BaseResponse;

public class UserInfoResponse extends BaseResponse {
    /**
     * SerializedName binds the snake_case key account_status to a camelCase field; fields without
     * it, such as wx_name and bairui_id, are matched by their own names.
     */
    @Expose
    @SerializedName("account_status")
    private int accountStatus;
    @Expose
    private String phone;
    @Expose
    private String name;
    @Expose
    private String avator;
    @Expose
    private String wx_name;
    /**
     * int fields read 0 when their key is absent, so a missing status cannot be told apart from a
     * status of 0.
     */
    @Expose
    private int wx_status;
    /**
     * The annotation repeats the field name, so the mapping is the same as without it.
     */
    @Expose
    @SerializedName("status")
    private int status;
    @Expose
    @SerializedName("juphoonKey")
    private String juphoonKey;
    @Expose
    private int bairui_id;
    /**
     * The JSON key BRVideoKey starts with capitals, so it is bound explicitly to brVideoKey.
     */
    @Expose
    @SerializedName("BRVideoKey")
    private String brVideoKey;

    public int getAccountStatus() {
        return accountStatus;
    }

    public void setAccountStatus(int accountStatus) {
        this.accountStatus = accountStatus;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvator() {
        return avator;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public String getWx_name() {
        return wx_name;
    }

    public void setWx_name(String wx_name) {
        this.wx_name = wx_name;
    }

    public int getWx_status() {
        return wx_status;
    }

    public void setWx_status(int wx_status) {
        this.wx_status = wx_status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getJuphoonKey() {
        return juphoonKey;
    }

    public void setJuphoonKey(String juphoonKey) {
        this.juphoonKey = juphoonKey;
    }

    public int getBairui_id() {
        return bairui_id;
    }

    public void setBairui_id(int bairui_id) {
        this.bairui_id = bairui_id;
    }

    public String getBrVideoKey() {
        return brVideoKey;
    }

    public void setBrVideoKey(String brVideoKey) {
        this.brVideoKey = brVideoKey;
    }
}
