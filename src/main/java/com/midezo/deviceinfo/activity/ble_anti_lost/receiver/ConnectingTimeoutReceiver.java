/*
 * Forwards each received broadcast to the OnConnectingTimeOut handler passed to the constructor,
 * then writes an error-level log line. The intent's action and extras are ignored, so registration
 * alone decides which broadcasts trigger the handler.
 */
package com.midezo.deviceinfo.activity.ble_anti_lost.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class ConnectingTimeoutReceiver extends BroadcastReceiver {
    private static final String TAG = ConnectingTimeoutReceiver.class.getSimpleName();

    private OnConnectingTimeOut onTimeout;


    public interface OnConnectingTimeOut {
        void doOnConnectingTimeOut();
    }

    public ConnectingTimeoutReceiver(OnConnectingTimeOut onTimeout) {
        this.onTimeout = onTimeout;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With a null handler nothing is called and only the log line remains.
        if (null != onTimeout) {
            onTimeout.doOnConnectingTimeOut();
        }
        Log.e(TAG, "ConnectingTimeOut Alarm Receiver");
    }

}
