package com.justalk.cloud.lemon;

/**
 * Stand-in for the call settings of the Juphoon/JusTalk engine (a vendor video engine that no
 * registry serves): codec, echo-cancelling and video-rate settings have no engine to reach here,
 * so each call is accepted (0, the engine's "ok") and does nothing.
 */
public final class MtcCallDb {
    private MtcCallDb() {
    }

    public static int Mtc_CallDbSetAnUsePresetVideoParams(boolean enable) { return 0; }

    public static int Mtc_CallDbSetAudioCodecEnable(String codec, boolean enable) { return 0; }

    public static int Mtc_CallDbSetAudioCodecByPriority(String codec, short priority) { return 0; }

    public static int Mtc_CallDbSetVideoCodecEnable(String codec, boolean enable) { return 0; }

    public static int Mtc_CallDbSetArsEnable(boolean enable) { return 0; }

    public static int Mtc_CallDbSetRxAnrEnable(boolean enable) { return 0; }

    public static int Mtc_CallDbSetSrtpCryptoType(int type) { return 0; }

    public static int Mtc_CallDbSetAecMode(short mode) { return 0; }

    public static int Mtc_CallDbSetResolutionControl(boolean enable) { return 0; }

    public static int Mtc_CallDbSetVideoArs(boolean enable) { return 0; }

    public static int Mtc_CallDbSetAnVideoSendFramerate(int framerate) { return 0; }

    public static int Mtc_CallDbSetVideoRedFec(boolean enable) { return 0; }

    public static int Mtc_CallDbSetVideoFramerate(int framerate) { return 0; }

    public static int Mtc_CallDbSetAnVideoRecvResolution(int width, int height) { return 0; }

    public static int Mtc_CallDbSetVideoArsParm(int bitrateHigh, int bitrateLow, int framerateHigh, int framerateLow) { return 0; }

    public static int Mtc_CallDbSetVideoArsFixBitrate(int percent) { return 0; }

    public static int Mtc_CallDbSetFullScreen(boolean enable) { return 0; }
}
