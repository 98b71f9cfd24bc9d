package io.agora.rtc2;

/**
 * Stand-in for the Agora engine's constants (io.agora.rtc2, vendor SDK): those the app passes.
 */
public class Constants {
    public static final int CHANNEL_PROFILE_LIVE_BROADCASTING = 1;
    public static final int CLIENT_ROLE_BROADCASTER = 1;
    public static final int LOG_LEVEL_INFO = 1;
}
