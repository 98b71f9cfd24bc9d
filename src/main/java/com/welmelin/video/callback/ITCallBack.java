/*
 * Result callback with no payload: either success, or an error code with a message.
 */
package com.welmelin.video.callback;

public interface ITCallBack {
    void onSuccess();

    void onError(int code, String msg);
}
