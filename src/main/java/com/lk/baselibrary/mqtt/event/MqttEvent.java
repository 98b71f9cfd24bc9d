package com.lk.baselibrary.mqtt.event;

import com.google.gson.annotations.Expose;

/**
 * Gson model of an MQTT payload. MqttEventbus reads it first only for type; the chat group
 * removal/disband and deviceNowLocation payloads are posted as this class itself. Absent keys
 * leave numbers at 0 and references null.
 */
public class MqttEvent {
    @Expose
    private String type;
    @Expose
    private int badge;
    /**
     * chatGroupRemove / chatGroupDisband: the watch, the removed account and who did it.
     */
    @Expose
    private String device_name;
    @Expose
    private String account_name;
    @Expose
    private String name;
    @Expose
    private String imei;
    @Expose
    private String operator;
    /**
     * Chat group member data.
     */
    @Expose
    private String groupid;
    @Expose
    private String memberid;
    @Expose
    private String avator;
    @Expose
    private String phone;
    /**
     * deviceNowLocation: position, accuracy radius in metres, location type and address.
     */
    @Expose
    private double lat;
    @Expose
    private double lon;
    @Expose
    private int radius;
    @Expose
    private String loc_type;
    @Expose
    private String address;

    public String getType() {
        return type;
    }

    public int getBadge() {
        return badge;
    }

    public String getDevice_name() {
        return device_name;
    }

    public String getAccount_name() {
        return account_name;
    }

    public String getName() {
        return name;
    }

    public String getImei() {
        return imei;
    }

    public String getOperator() {
        return operator;
    }

    public String getGroupid() {
        return groupid;
    }

    public String getMemberid() {
        return memberid;
    }

    public String getAvator() {
        return avator;
    }

    public String getPhone() {
        return phone;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public int getRadius() {
        return radius;
    }

    public String getLoc_type() {
        return loc_type;
    }

    public String getAddress() {
        return address;
    }

    @Override
    public String toString() {
        return "MqttEvent{" +
                "type='" + type + '\'' +
                ", imei='" + imei + '\'' +
                ", groupid='" + groupid + '\'' +
                ", badge=" + badge +
                '}';
    }
}
