package io.agora.rtc2;

import android.content.Context;
import android.view.SurfaceView;

import io.agora.rtc2.video.VideoCanvas;
import io.agora.rtc2.video.VideoEncoderConfiguration;

/**
 * Stand-in for the Agora RTC engine (io.agora.rtc2, a vendor video engine whose native library
 * cannot load here): only the members the app calls. It answers a join with onJoinChannelSuccess
 * and renders into plain SurfaceViews; no media flows.
 *
 * Test hook: {@link #liveHandler()} is the event handler of the engine that is in a channel (null
 * when none is), {@link #liveChannel()} that channel; a test plays the remote user by calling
 * onUserJoined / onUserOffline on the handler.
 */
public class RtcEngine {
    private static RtcEngine live;

    private final IRtcEngineEventHandler handler;
    private String channel;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        live = new RtcEngine(handler);
        return live;
    }

    public static synchronized void destroy() {
        live = null;
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    /** Test hook: the handler of the engine in a channel, or null. */
    public static synchronized IRtcEngineEventHandler liveHandler() {
        return live == null || live.channel == null ? null : live.handler;
    }

    /** Test hook: the channel the live engine joined, or null. */
    public static synchronized String liveChannel() {
        return live == null ? null : live.channel;
    }

    public int setChannelProfile(int profile) {
        return 0;
    }

    public int setClientRole(int role) {
        return 0;
    }

    public int setLogLevel(int level) {
        return 0;
    }

    public int setLogFile(String filePath) {
        return 0;
    }

    public int setParameters(String parameters) {
        return 0;
    }

    public int enableVideo() {
        return 0;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        return 0;
    }

    public int setupLocalVideo(VideoCanvas canvas) {
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        return 0;
    }

    public int startPreview() {
        return 0;
    }

    public int stopPreview() {
        return 0;
    }

    public int joinChannel(String token, String channelName, String optionalInfo, int uid) {
        synchronized (RtcEngine.class) {
            channel = channelName;
        }
        handler.onJoinChannelSuccess(channelName, uid, 0);
        return 0;
    }

    public int leaveChannel() {
        synchronized (RtcEngine.class) {
            channel = null;
        }
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        return 0;
    }

    public int muteLocalVideoStream(boolean muted) {
        return 0;
    }

    public int switchCamera() {
        return 0;
    }

    public int adjustUserPlaybackSignalVolume(int uid, int volume) {
        return 0;
    }
}
