/*
 * Turns any broadcast it receives into one call on the OnConnectTimeOut handler given at
 * construction, then logs at error level. Neither the intent nor the context is read, so which
 * broadcasts arrive depends only on how it is registered.
 */
package com.midezo.deviceinfo.activity.ble_anti_lost.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class ConnectTimeoutReceiver extends BroadcastReceiver {
    private static final String TAG = ConnectTimeoutReceiver.class.getSimpleName();

    private OnConnectTimeOut onTimeout;

    public interface OnConnectTimeOut {
        void doOnConnectTimeOut();
    }

    public ConnectTimeoutReceiver(OnConnectTimeOut onTimeout) {
        this.onTimeout = onTimeout;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null handler is allowed; the broadcast is then only logged.
        if (null != onTimeout) {
            onTimeout.doOnConnectTimeOut();
        }
        Log.e(TAG, "ConnectTimeOut Receiver");
    }

}
