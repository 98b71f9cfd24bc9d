package com.juphoon.cloud;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Juphoon cloud SDK's account module (a vendor engine that no registry serves):
 * it answers whether remote users are online, on the main thread as the SDK does. The stand-in
 * remote users (see JCCall) are always online.
 */
public class JCAccount {
    private final JCAccountCallback callback;
    private final Handler main = new Handler(Looper.getMainLooper());

    JCAccount(JCAccountCallback callback) {
        this.callback = callback;
    }

    public static JCAccount create(JCClient client, JCAccountCallback callback) {
        return new JCAccount(callback);
    }

    public int queryUserStatus(List<String> userIds) {
        List<String> online = new ArrayList<>();
        for (String id : userIds) {
            if (id != null) online.add(id);
        }
        main.post(() -> callback.onQueryUserStatusResult(online));
        return 0;
    }

    /** Stand-in for the SDK's account events. */
    public interface JCAccountCallback {
        /** online: those of the users asked about that are online */
        void onQueryUserStatusResult(List<String> online);
    }
}
