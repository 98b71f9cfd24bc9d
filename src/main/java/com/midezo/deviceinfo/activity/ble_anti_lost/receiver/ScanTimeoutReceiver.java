/*
 * Relays every broadcast it gets to the OnScanTimeout handler supplied at construction and then
 * logs at error level. Since the intent is never inspected, its registration determines what fires
 * the handler.
 */
package com.midezo.deviceinfo.activity.ble_anti_lost.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class ScanTimeoutReceiver extends BroadcastReceiver {
    private static final String TAG = ScanTimeoutReceiver.class.getSimpleName();

    private OnScanTimeout onScan;

    public interface OnScanTimeout {
        void doOnScanTimeout();
    }

    public ScanTimeoutReceiver(OnScanTimeout onScan) {
        this.onScan = onScan;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null handler is tolerated, leaving just the log entry.
        if (null != onScan) {
            onScan.doOnScanTimeout();
        }
        Log.e(TAG, "ScanTimeout Receiver");
    }

}
