package com.lk.baselibrary.brvideo.core;

import android.app.Activity;
import android.content.Intent;

import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.brvideo.BRManager;
import com.lk.baselibrary.brvideo.event.OnAnyChatVideoCallEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Stand-in for the AnyChat (Bairui) call-session centre, a vendor SDK wrapper that no registry
 * serves: it keeps the current peer, opens the call screen when a call starts, and places, answers
 * and ends calls, reporting them as the engine does, as OnAnyChatVideoCallEvent on EventBus
 * (1 request, 2 reply, 3 start, 4 end). The remote user answers a call after remoteAnswerMillis of
 * real time (below 0 never), or refuses it then if remoteRefuses; a call placed before the engine
 * is logged in is refused at once. remoteCall is the test hook by which a remote user (a watch)
 * calls this side.
 */
public class BussinessCenter {
    public static final int EVENT_REQUEST = 1;
    public static final int EVENT_REPLY = 2;
    public static final int EVENT_START = 3;
    public static final int EVENT_FINISH = 4;
    /** the reply's error code when this side is not logged in to the AnyChat server */
    public static final int ERROR_OFFLINE = 100104;
    /** the reply's error code when the remote user refuses the call */
    public static final int ERROR_REFUSED = 100103;

    public static volatile long remoteAnswerMillis = 1500;
    /** Test hook: the remote user refuses the call instead of answering it. */
    public static volatile boolean remoteRefuses;

    private static final BussinessCenter INSTANCE = new BussinessCenter();
    private final Timer engine = new Timer("anychat", true);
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
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        MyApplication.getContext().startActivity(intent);
    }

    public void onVideoCallEnd(int userId, int flags, int param, String userStr) {
        peerUserId = -1;
    }

    /** Calls userId; userStr "video" or "voice". */
    public void videoCallRequest(int userId, String userStr) {
        peerUserId = userId;
        if (!BRManager.getInstance().isSelfOnline()) {
            report(0, new OnAnyChatVideoCallEvent(EVENT_REPLY, userId, ERROR_OFFLINE, 0, 0, userStr));
        } else if (remoteAnswerMillis >= 0) {
            report(remoteAnswerMillis, new OnAnyChatVideoCallEvent(EVENT_REPLY, userId, remoteRefuses ? ERROR_REFUSED : 0, 0, 0, userStr));
        }
    }

    /** Test hook: the remote user userId calls this side; false when this side is not logged in. */
    public boolean remoteCall(int userId, boolean video) {
        if (!BRManager.getInstance().isSelfOnline()) return false;
        report(0, new OnAnyChatVideoCallEvent(EVENT_REQUEST, userId, 0, 0, 0, video ? "video" : "voice"));
        return true;
    }

    /** Answers (accept) or refuses the call of userId. */
    public void videoCallReply(int userId, boolean accept) {
        if (accept) {
            report(0, new OnAnyChatVideoCallEvent(EVENT_START, userId, 0, 0, 0, ""));
        } else {
            peerUserId = -1;
        }
    }

    /** Ends the call with userId. */
    public void videoCallFinish(int userId) {
        if (peerUserId == userId) {
            report(0, new OnAnyChatVideoCallEvent(EVENT_FINISH, userId, 0, 0, 0, ""));
        }
        peerUserId = -1;
    }

    private void report(long delayMillis, OnAnyChatVideoCallEvent event) {
        engine.schedule(new TimerTask() {
            @Override
            public void run() {
                if (event.getDwEventType() == EVENT_REPLY && peerUserId != event.getDwUserId()) return; // cancelled meanwhile
                EventBus.getDefault().post(event);
            }
        }, delayMillis);
    }
}
