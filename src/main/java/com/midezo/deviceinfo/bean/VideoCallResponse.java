/*
 * Gson reply with what a video call to a watch needs: the engine type, channel and ids, picture
 * size, time limits and the user names on both sides. Only Gson fills the fields, and callers read
 * them through getters.
 */
package com.midezo.deviceinfo.bean;

import com.google.gson.annotations.Expose;
import com.lk.baselibrary.base.BaseResponse;

/**
 * Video-call account for a watch (getway/accounts/{imei}/video, .../br_video). video_type says
 * which engine serves the call (1 Agora with channelID, 4 Juphoon, 5 AnyChat, 6 Tihu).
 */
public class VideoCallResponse extends BaseResponse {
    @Expose
    private int video_type;
    @Expose
    private String channelID;
    @Expose
    private String video_id;
    /**
     * Width and height of the video picture. Gson matches the key by the field's spelling, heiger
     * included, so renaming the field breaks parsing.
     */
    @Expose
    private int distinguishability_width;
    @Expose
    private int distinguishability_heiger;
    @Expose
    private String imei;
    /**
     * Both are plain ints and stay 0 when the reply omits them, so callers cannot tell a missing
     * value from an explicit zero.
     */
    @Expose
    private int limit_time;
    @Expose
    private int wait_time;
    /**
     * The calling account's user name; deviceUserName is the watch side's.
     */
    @Expose
    private String username;
    @Expose
    private String deviceUserName;

    public int getVideo_type() {
        return video_type;
    }

    public String getChannelID() {
        return channelID;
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

    public String getImei() {
        return imei;
    }

    public int getLimit_time() {
        return limit_time;
    }

    public int getWait_time() {
        return wait_time;
    }

    public String getUsername() {
        return username;
    }

    public String getDeviceUserName() {
        return deviceUserName;
    }
}
