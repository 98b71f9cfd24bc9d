/*
 * Sends one heartbeat through its manager for every broadcast it receives. Because it has no
 * no-arg constructor, it has to be registered in code rather than in the manifest.
 */
package com.welmelin.video.socket.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

//心跳闹钟的广播
public class VideoHeartBeatReceiver extends BroadcastReceiver {
    private final IVideoHeartBeatManager manager;

    public VideoHeartBeatReceiver(IVideoHeartBeatManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        manager.sendHeartBeat();
    }
}
