package com.lk.baselibrary.brvideo.event;

/**
 * Incoming AnyChat call: from an MQTT "video" message (video_type 5), or from an AnyChat call
 * request, which sets only videoImei, deviceAccount (the caller's AnyChat id) and callType.
 */
public class OnAnyChatMqttCallEvent {
    public String account;
    public String appkey;
    public String videoId;
    public int maxCallTime;
    public int waitTime;
    public int disWidth;
    public int disHeight;
    public String videoImei;
    public String deviceAccount;
    public String password;
    public int callType;
}
