/*
 * Callback that NetWorkStatusReceiver runs after a connectivity change, once the app is foreground
 * and online.
 */
package com.syronix.iot.watch.net;

public interface OnNetConnectListener {
    void onNetConnect();
}
