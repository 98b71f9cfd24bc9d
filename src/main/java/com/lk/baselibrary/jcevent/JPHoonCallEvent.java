/*
 * Mutable holder for the settings of one incoming Juphoon call: the account and app key, the video
 * id, the time limits, the display size, the watch's IMEI and account, and a password. It has only
 * the implicit no-argument constructor, so every field starts as null or 0 and is filled through
 * setters.
 */
package com.lk.baselibrary.jcevent;

/**
 * Incoming Juphoon call (video_type 4) taken from an MQTT "video" message. callType is never set
 * there, so it stays 0 (Constants.VIDEO_CALL).
 */
public class JPHoonCallEvent {
    private String account;
    private String appkey;
    private String videoId;
    private int maxCallTime;
    private int waitTime;
    /**
     * Display width and height are plain ints and read 0 until their setters run.
     */
    private int disWidth;
    private int disHeight;
    private String videoImei;
    private String deviceAccount;
    private String password;
    private int callType;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setMaxCallTime(int maxCallTime) {
        this.maxCallTime = maxCallTime;
    }

    public void setWaitTime(int waitTime) {
        this.waitTime = waitTime;
    }

    public int getDisWidth() {
        return disWidth;
    }

    public void setDisWidth(int disWidth) {
        this.disWidth = disWidth;
    }

    public int getDisHeight() {
        return disHeight;
    }

    public void setDisHeight(int disHeight) {
        this.disHeight = disHeight;
    }

    public String getVideoImei() {
        return videoImei;
    }

    public void setVideoImei(String videoImei) {
        this.videoImei = videoImei;
    }

    public void setDeviceAccount(String deviceAccount) {
        this.deviceAccount = deviceAccount;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getCallType() {
        return callType;
    }
}
