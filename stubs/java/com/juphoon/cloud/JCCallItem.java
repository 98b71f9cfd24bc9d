package com.juphoon.cloud;

/**
 * Stand-in for a call of the Juphoon cloud SDK (a vendor video-call engine that no registry
 * serves): who is on the other side, which way the call goes, whether it is a video call and
 * its state (STATE_PENDING while it rings, STATE_TALKING once answered).
 */
public class JCCallItem {
    public static final int DIRECTION_IN = 0;
    public static final int DIRECTION_OUT = 1;
    public static final int STATE_PENDING = 1;
    public static final int STATE_TALKING = 3;
    public static final int STATE_OK = 4;

    private static int nextRenderId = 1;

    final String userId;
    final int direction;
    final boolean video;
    final String renderId;
    volatile int state = STATE_PENDING;
    volatile boolean muted;
    volatile long talkingBeginTime;

    JCCallItem(String userId, int direction, boolean video) {
        this.userId = userId;
        this.direction = direction;
        this.video = video;
        this.renderId = "render" + nextRenderId++;
    }

    public int getDirection() {
        return direction;
    }

    public boolean getVideo() {
        return video;
    }

    public int getState() {
        return state;
    }

    /** The other side sends video once a video call is talking. */
    public boolean getUploadVideoStreamOther() {
        return video && state == STATE_TALKING;
    }

    /** When the call started talking (ms), 0 if it never did. */
    public long getTalkingBeginTime() {
        return talkingBeginTime;
    }

    public String getRenderId() {
        return renderId;
    }

    public boolean getActive() {
        return state == STATE_PENDING || state == STATE_TALKING;
    }
}
