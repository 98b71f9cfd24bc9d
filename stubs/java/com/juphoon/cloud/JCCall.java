package com.juphoon.cloud;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the Juphoon cloud SDK's call module (a vendor video-call engine that no registry
 * serves). No media or call server is reached: the other side of each call is a stand-in remote
 * user in this class. A call placed with call() rings there and is answered after
 * {@link #remoteAnswerMillis} of real time; {@link #remoteCall} is the test hook by which a remote
 * user (a watch) calls this client. Events reach the callback on the main thread, as the SDK's do.
 */
public class JCCall {
    public static final int REASON_NONE = 0;
    public static final int REASON_BUSY = 1;

    /** Test hook: how long the remote side rings before it answers; below 0 it never answers. */
    public static volatile long remoteAnswerMillis = 1500;

    private static final ScheduledExecutorService remote = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "juphoon-remote");
        t.setDaemon(true);
        return t;
    });

    private final JCCallCallback callback;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<JCCallItem> items = new CopyOnWriteArrayList<>();

    JCCall(JCCallCallback callback) {
        this.callback = callback;
    }

    public static JCCall create(JCClient client, JCCallCallback callback) {
        return new JCCall(callback);
    }

    public List<JCCallItem> getCallItems() {
        return items;
    }

    /** Calls a remote user; the stand-in remote side answers after remoteAnswerMillis. */
    public boolean call(String userId, boolean video, String extraParam) {
        if (userId == null || !items.isEmpty()) return false;
        JCCallItem item = new JCCallItem(userId, JCCallItem.DIRECTION_OUT, video);
        items.add(item);
        main.post(() -> callback.onCallItemAdd(item));
        long delay = remoteAnswerMillis;
        if (delay >= 0) {
            remote.schedule(() -> main.post(() -> talk(item)), delay, TimeUnit.MILLISECONDS);
        }
        return true;
    }

    /** Test hook: a remote user calls this client; the call rings until answer() or term(). */
    public JCCallItem remoteCall(String userId, boolean video) {
        JCCallItem item = new JCCallItem(userId, JCCallItem.DIRECTION_IN, video);
        items.add(item);
        main.post(() -> callback.onCallItemAdd(item));
        return item;
    }

    public boolean answer(JCCallItem item, boolean video) {
        if (item == null || item.direction != JCCallItem.DIRECTION_IN || item.state != JCCallItem.STATE_PENDING) {
            return false;
        }
        main.post(() -> talk(item));
        return true;
    }

    public boolean term(JCCallItem item, int reason, String description) {
        if (item == null || !items.remove(item)) return false;
        item.state = JCCallItem.STATE_OK;
        main.post(() -> callback.onCallItemRemove(item, reason));
        return true;
    }

    /** Switches the microphone of the call on or off. */
    public boolean mute(JCCallItem item) {
        if (item == null) return false;
        item.muted = !item.muted;
        return true;
    }

    private void talk(JCCallItem item) {
        if (!items.contains(item) || item.state != JCCallItem.STATE_PENDING) return;
        item.state = JCCallItem.STATE_TALKING;
        item.talkingBeginTime = System.currentTimeMillis();
        callback.onCallItemUpdate(item);
    }
}
