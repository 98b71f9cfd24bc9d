package com.lk.baselibrary.agoraevent;

/**
 * Incoming Agora video call (video_type 1) taken from an MQTT "video" message.
 */
public class AgoraCallEvent {
    public String appid;
    public String channelID;
    public int limitTime;
    public int waitTime;
    public int disWidth;
    public int disHeight;
    public String videoImei;
    public String videoId;
    public String deviceName;
}
