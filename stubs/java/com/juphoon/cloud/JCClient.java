package com.juphoon.cloud;

/**
 * Stand-in for the Juphoon cloud client (a vendor video-call SDK that no registry serves): it
 * keeps its login state; no call server is reached.
 */
public class JCClient {
    public static final int STATE_NOT_INIT = 0;
    public static final int STATE_IDLE = 1;
    public static final int STATE_LOGINED = 3;

    private int state = STATE_IDLE;
    private String userId;

    public int getState() {
        return state;
    }

    public boolean login(String userId, String password) {
        this.userId = userId;
        state = STATE_LOGINED;
        return true;
    }

    public String getUserId() {
        return userId;
    }
}
