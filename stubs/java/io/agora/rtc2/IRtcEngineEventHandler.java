package io.agora.rtc2;

/**
 * Stand-in for the Agora engine's event handler (io.agora.rtc2, vendor SDK): the callbacks the app
 * overrides, empty by default.
 */
public abstract class IRtcEngineEventHandler {
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }
}
