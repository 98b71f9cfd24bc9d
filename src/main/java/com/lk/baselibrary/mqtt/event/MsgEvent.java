package com.lk.baselibrary.mqtt.event;

import com.google.gson.annotations.Expose;

/**
 * Gson model of an account message (the "message" of an "accountMessage" MQTT payload), routed by
 * type in MqttEventbus.msgEvent and posted to screens. showDialog is not sent by the server; it
 * is set locally before posting to say whether the receiver should show a dialog.
 */
public class MsgEvent {
    @Expose
    private String type;
    @Expose
    private String imei;
    @Expose
    private String name;
    @Expose
    private String phone;
    /**
     * checkedResults: "agree" or refuse; rail: "enter" or leave.
     */
    @Expose
    private String action;
    @Expose
    private String content;
    /**
     * abnormalHeartRate / abnormalBodyTemperature: the reading.
     */
    @Expose
    private String data;
    @Expose
    private String address;
    @Expose
    private String railName;
    @Expose
    private String battery;
    @Expose
    private String wifi;
    /**
     * video: the account the call is addressed to, and the call settings.
     */
    @Expose
    private String openid;
    @Expose
    private int video_type;
    @Expose
    private String video_id;
    @Expose
    private int distinguishability_width;
    @Expose
    private int distinguishability_heiger;
    @Expose
    private long limit_time;
    @Expose
    private long wait_time;
    @Expose
    private String username;
    @Expose
    private String password;
    @Expose
    private String device_username;
    @Expose
    private String juphoonAppKey;
    @Expose
    private String appid;
    @Expose
    private String channelID;

    private boolean showDialog;

    public String getType() {
        return type;
    }

    public String getImei() {
        return imei;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAction() {
        return action;
    }

    public String getContent() {
        return content;
    }

    public String getData() {
        return data;
    }

    public String getAddress() {
        return address;
    }

    public String getRailName() {
        return railName;
    }

    public String getBattery() {
        return battery;
    }

    public String getWifi() {
        return wifi;
    }

    public String getOpenid() {
        return openid;
    }

    public int getVideo_type() {
        return video_type;
    }

    public String getVideo_id() {
        return video_id;
    }

    public int getDistinguishability_width() {
        return distinguishability_width;
    }

    public int getDistinguishability_heiger() {
        return distinguishability_heiger;
    }

    public long getLimit_time() {
        return limit_time;
    }

    public long getWait_time() {
        return wait_time;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getDevice_username() {
        return device_username;
    }

    public String getJuphoonAppKey() {
        return juphoonAppKey;
    }

    public String getAppid() {
        return appid;
    }

    public String getChannelID() {
        return channelID;
    }

    public boolean isShowDialog() {
        return showDialog;
    }

    public void setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
    }

    @Override
    public String toString() {
        return "MsgEvent{" +
                "type='" + type + '\'' +
                ", imei='" + imei + '\'' +
                ", name='" + name + '\'' +
                ", action='" + action + '\'' +
                ", showDialog=" + showDialog +
                '}';
    }
}
