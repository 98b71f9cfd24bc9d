package com.lk.baselibrary.constants;

/**
 * Shared constants: count-down broadcast actions and the permission guarding them, and the call
 * type and direction values passed between the video-call screens.
 */
public class Constants {

    /**
     * Broadcasts of CountDownHeartService / CountDownTempService; the ticking ones carry the
     * extra "millisUntilFinished".
     */
    public static final String ACTION_TICKING_HEART = "com.syronix.iot.watch.action.TICKING_HEART";
    public static final String ACTION_FINISH_HEART = "com.syronix.iot.watch.action.FINISH_HEART";
    public static final String ACTION_TICKING_TEMP = "com.syronix.iot.watch.action.TICKING_TEMP";
    public static final String ACTION_FINISH_TEMP = "com.syronix.iot.watch.action.FINISH_TEMP";

    /**
     * Receivers of the count-down broadcasts must hold this permission.
     */
    public static final String PERMISSION_WATCH_RECEIVER = "com.syronix.iot.watch.permission.WATCH_RECEIVER";

    /**
     * Call type. VIDEO_CALL is 0, so an event whose type was never set counts as a video call.
     */
    public static final int VIDEO_CALL = 0;
    public static final int VOICE_CALL = 1;

    /**
     * Call direction: 1 is an outgoing call, as the video screens read it.
     */
    public static final int CALL_IN = 0;
    public static final int CALL_OUT = 1;
}
