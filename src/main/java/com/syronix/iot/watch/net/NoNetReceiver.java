/*
 * Turns any broadcast it receives into one of two callbacks: doReNet when an active network exists
 * and reports itself available, doOnNotNet otherwise. The intent action is never checked, so the
 * outcome depends only on current connectivity. With no listener set, nothing happens.
 */
package com.syronix.iot.watch.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NoNetReceiver extends BroadcastReceiver {
    private static final String TAG = "NoNetReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network falls through to the offline branch.
        NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isAvailable()) {
            //有网络
            if (onNoNetListener != null) {
                onNoNetListener.doReNet();
            }
        } else {
            //无网络
            if (onNoNetListener != null) {
                onNoNetListener.doOnNotNet();
            }
        }

    }

    public interface OnNoNetListener {
        void doOnNotNet();

        void doReNet();

    }

    private OnNoNetListener onNoNetListener;

    public void setOnNoNetListener(OnNoNetListener onNoNetListener) {
        this.onNoNetListener = onNoNetListener;
    }


}
