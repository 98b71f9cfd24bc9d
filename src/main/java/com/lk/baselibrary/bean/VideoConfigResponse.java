/*
 * Holds a watch's video-call settings as parsed from a JSON reply, exposes them through getters,
 * and adds a toString for logging.
 */
package com.lk.baselibrary.bean;

import com.google.gson.annotations.Expose;
import com.lk.baselibrary.base.BaseResponse;

/**
 * Video-call settings of a watch (getway/accounts/{imei}/video): resolution, call id, call and
 * wait limits, and the accounts of both sides.
 */
public class VideoConfigResponse extends BaseResponse {
    /**
     * Gson maps JSON keys to these field names one to one, so each name must match the server's
     * key exactly as spelled.
     */
    @Expose
    private int distinguishability_width;
    @Expose
    private int distinguishability_heiger;
    /**
     * video_id is kept as text, and no parsing is done on it here.
     */
    @Expose
    private String video_id;
    /**
     * Primitive ints: a key absent from the reply leaves 0 rather than null, and the same holds
     * for wait_time and the resolution fields.
     */
    @Expose
    private int limit_time;
    @Expose
    private int wait_time;
    @Expose
    private String imei;
    @Expose
    private String username;
    @Expose
    private String password;
    @Expose
    private String deviceUserName;

    public int getDistinguishability_width() {
        return distinguishability_width;
    }

    public int getDistinguishability_heiger() {
        return distinguishability_heiger;
    }

    public String getVideo_id() {
        return video_id;
    }

    public int getLimit_time() {
        return limit_time;
    }

    public int getWait_time() {
        return wait_time;
    }

    public String getImei() {
        return imei;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getDeviceUserName() {
        return deviceUserName;
    }

    /**
     * The password is left out, since this is logged.
     */
    @Override
    public String toString() {
        // Lists each field except password, and any new field has to be added here by hand.
        return "VideoConfigResponse{" +
                "distinguishability_width=" + distinguishability_width +
                ", distinguishability_heiger=" + distinguishability_heiger +
                ", video_id='" + video_id + '\'' +
                ", limit_time=" + limit_time +
                ", wait_time=" + wait_time +
                ", imei='" + imei + '\'' +
                ", username='" + username + '\'' +
                ", deviceUserName='" + deviceUserName + '\'' +
                '}';
    }
}
