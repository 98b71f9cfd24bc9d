/*
 * Watches for silence from the remote side during a call. Each alive call records the time and
 * starts one checker thread if none is running. The thread checks once a second, and after more
 * than 5 minutes without alive it stops itself and tells the listener. remove stops the thread,
 * and the next alive starts a new one.
 */
package com.welmelin.video.avdata;

/**
 * 对方在线检查：通话中收不到对方的包超过5分钟即认为对方离线，通知挂断。
 * 收到对方的包时 alive()，通话结束 remove()。
 */
public class FriendLiveCheck {
    private static final long OFFLINE_TIME = 5 * 60 * 1000L;
    private static FriendLiveCheck instance;
    private LiveCheckHangUpListner listener;
    /**
     * Volatile, so the checker thread sees the latest time without taking the lock.
     */
    private volatile long lastAlive;
    private Thread checker;

    public interface LiveCheckHangUpListner {
        void frinedoffline();
    }

    public static synchronized FriendLiveCheck getInstance() {
        if (instance == null) {
            instance = new FriendLiveCheck();
        }
        return instance;
    }

    public void setLiveCheckHangUpListner(LiveCheckHangUpListner listener) {
        this.listener = listener;
    }

    public synchronized void alive() {
        lastAlive = System.currentTimeMillis();
        if (checker == null) {
            checker = new Thread(() -> {
                while (!Thread.currentThread().isInterrupted()) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        return;
                    }
                    if (System.currentTimeMillis() - lastAlive > OFFLINE_TIME) {
                        // remove clears checker before the callback, so an alive during it starts
                        // a fresh thread.
                        remove();
                        LiveCheckHangUpListner l = listener;
                        if (l != null) {
                            l.frinedoffline();
                        }
                        return;
                    }
                }
            }, "FriendLiveCheck");
            checker.setDaemon(true);
            checker.start();
        }
    }

    public synchronized void remove() {
        if (checker != null) {
            checker.interrupt();
            checker = null;
        }
    }
}
