/*
 * Keeps push listeners and passes each connection event to all of them in registration order.
 * Subclasses call the fire methods from their network code and implement sendMessage.
 */
package com.welmelin.video.socket;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 媒体通道客户端的基类：保存推送监听并分发连接、收包、关闭和异常事件。
 */
public abstract class AbstractVideoClient {
    /**
     * A copy-on-write list lets listeners be added while another thread is dispatching. Each loop
     * walks the list as it stood when the loop began.
     */
    private final List<PushListener> pushListeners = new CopyOnWriteArrayList<>();

    public void addPushListener(PushListener listener) {
        pushListeners.add(listener);
    }

    public abstract void sendMessage(Object req);

    protected void fireConnected() {
        // A listener that throws stops the ones after it, and the exception reaches the caller of
        // the fire method.
        for (PushListener listener : pushListeners) {
            listener.onConnected();
        }
    }

    protected void fireReceive(Object msg) {
        for (PushListener listener : pushListeners) {
            listener.onReceive(msg);
        }
    }

    protected void fireClosed() {
        for (PushListener listener : pushListeners) {
            listener.onClosed();
        }
    }

    protected void fireException(Throwable cause) {
        for (PushListener listener : pushListeners) {
            listener.onException(cause);
        }
    }
}
