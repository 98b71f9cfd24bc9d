package com.lk.baselibrary.thvideo;

/**
 * Incoming Tihu call: from an MQTT "video" message (video_type 6), or from the Tihu client with
 * remoteUid and direction.
 */
public class OnTihuVideoCallEvent {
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
    public String remoteUid;
    public int direction;
}
