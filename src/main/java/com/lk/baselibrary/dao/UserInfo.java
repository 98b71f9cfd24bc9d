/*
 * Local record of the signed-in account: the server-issued accesstoken, profile fields and group
 * membership, keyed by openid. Unlike DeviceInfo its fields carry no @Expose, so a Gson built to
 * honour only exposed fields would fill none of them. With default Gson settings each JSON key
 * must equal the field name, such as "accesstoken" or "isAdmin".
 */
package com.lk.baselibrary.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 当前登录的用户，表 USER_INFO，主键 openid。表里通常只有一行。
 */
@Entity
public class UserInfo {

    /**
     * Because this is the key, a login under another openid gives a row with a new key rather than
     * replacing the old one; a single-row table depends on callers deleting old rows.
     */
    @Id
    private String openid;// 用户的openid
    private String accesstoken;// 登录后服务器给的accesstoken
    private String name;// 用户的姓名
    private String phone;// 电话号码
    private String avator;// 用户头像
    private String wxName;// 微信昵称
    private int wxStatus;// 微信通知状态
    private int status;// 账号状态
    private int accountStatus;// 账号状态
    /**
     * Only the value 3 has a stated meaning; other codes are stored as received.
     */
    private int loginType;// 登录方式，3为手机号登录
    private String groupid;// 群组号码
    private String creatorid;// 群组创建者
    /**
     * A plain boolean, so an object built with the no-arg constructor reports false until it is
     * set.
     */
    private boolean isAdmin;// 是否管理员

    /**
     * Parameters follow field order; the three int status codes are adjacent, so a swap among
     * wxStatus, status and accountStatus still compiles.
     */
    public UserInfo(String openid, String accesstoken, String name, String phone, String avator,
            String wxName, int wxStatus, int status, int accountStatus, int loginType,
            String groupid, String creatorid, boolean isAdmin) {
        this.openid = openid;
        this.accesstoken = accesstoken;
        this.name = name;
        this.phone = phone;
        this.avator = avator;
        this.wxName = wxName;
        this.wxStatus = wxStatus;
        this.status = status;
        this.accountStatus = accountStatus;
        this.loginType = loginType;
        this.groupid = groupid;
        this.creatorid = creatorid;
        this.isAdmin = isAdmin;
    }

    /**
     * Leaves every field null, 0 or false; until openid is set, the object has no key value.
     */
    public UserInfo() {
    }

    public String getOpenid() {
        return this.openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getAccesstoken() {
        return this.accesstoken;
    }

    public void setAccesstoken(String accesstoken) {
        this.accesstoken = accesstoken;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAvator() {
        return this.avator;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public String getWxName() {
        return this.wxName;
    }

    public void setWxName(String wxName) {
        this.wxName = wxName;
    }

    public int getWxStatus() {
        return this.wxStatus;
    }

    public void setWxStatus(int wxStatus) {
        this.wxStatus = wxStatus;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getAccountStatus() {
        return this.accountStatus;
    }

    public void setAccountStatus(int accountStatus) {
        this.accountStatus = accountStatus;
    }

    public int getLoginType() {
        return this.loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public String getGroupid() {
        return this.groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getCreatorid() {
        return this.creatorid;
    }

    public void setCreatorid(String creatorid) {
        this.creatorid = creatorid;
    }

    public boolean getIsAdmin() {
        return this.isAdmin;
    }

    public void setIsAdmin(boolean isAdmin) {
        this.isAdmin = isAdmin;
    }
}
