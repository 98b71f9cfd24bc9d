package com.lk.baselibrary.managers;

import android.content.Context;

import com.juphoon.cloud.JCClient;

/**
 * Stand-in for the wrapper of the Juphoon video-call engine (a vendor SDK that no registry
 * serves): initialize creates the client stand-in, which keeps the login state.
 */
public class JCManager {
    private static final JCManager INSTANCE = new JCManager();

    public JCClient client;

    public static JCManager getInstance() {
        return INSTANCE;
    }

    public boolean initialize(Context context, String appKey) {
        client = new JCClient();
        return true;
    }
}
