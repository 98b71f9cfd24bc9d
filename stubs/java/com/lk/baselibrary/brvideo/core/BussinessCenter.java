package com.lk.baselibrary.brvideo.core;

import android.app.Activity;
import android.content.Intent;

import com.lk.baselibrary.MyApplication;

/**
 * Stand-in for the AnyChat (Bairui) call-session centre, a vendor SDK wrapper that no registry
 * serves: it keeps the current peer and opens the call screen when a call starts.
 */
public class BussinessCenter {
    private static final BussinessCenter INSTANCE = new BussinessCenter();
    private int peerUserId = -1;

    public static BussinessCenter getBussinessCenter() {
        return INSTANCE;
    }

    public void onVideoCallRequest(int userId, int flags, int param, String userStr) {
        peerUserId = userId;
    }

    public void onVideoCallReply(int userId, int errorCode, int flags, int param, String userStr) {
        if (errorCode != 0) {
            peerUserId = -1;
        }
    }

    public void onVideoCallStart(int userId, int flags, int param, String userStr, int direction, Class<? extends Activity> videoActivity) {
        peerUserId = userId;
        Intent intent = new Intent(MyApplication.getContext(), videoActivity);
        intent.putExtra("remoteUid", userId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApplication.getContext().startActivity(intent);
    }

    public void onVideoCallEnd(int userId, int flags, int param, String userStr) {
        peerUserId = -1;
    }
}
