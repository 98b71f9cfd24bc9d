/*
 * Receives what AbstractVideoClient dispatches: incoming messages, connect, close and errors.
 */
package com.welmelin.video.socket;

public interface PushListener {
    void onReceive(Object msg);

    void onConnected();

    void onClosed();

    void onException(Throwable cause);
}
