package com.lk.baselibrary.brvideo;

/**
 * Stand-in for the wrapper of the AnyChat (Bairui) video-call engine, a vendor SDK that no
 * registry serves: it keeps the login state; no video server is reached.
 */
public class BRManager {
    private static final BRManager INSTANCE = new BRManager();
    private boolean selfOnline;
    private int userId;

    public static BRManager getInstance() {
        return INSTANCE;
    }

    public boolean isSelfOnline() {
        return selfOnline;
    }

    public void connectAndLogin(String appKey, int userId, String nickName) {
        this.userId = userId;
        selfOnline = true;
    }

    public void resetEvent() {
    }
}
