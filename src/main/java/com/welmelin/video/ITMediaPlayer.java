/*
 * Plays one raw resource at a time. Every start and stop is posted to the handler given on first
 * use, so all player work runs on that handler's thread in call order.
 */
package com.welmelin.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;

/**
 * 铃声播放：同一时间只播一个 raw 资源，可循环。
 */
public class ITMediaPlayer {
    /**
     * Later getInstance calls return this instance and ignore their handler.
     */
    private static ITMediaPlayer instance;
    private final Handler handler;
    private MediaPlayer player;

    private ITMediaPlayer(Handler handler) {
        this.handler = handler;
    }

    public static synchronized ITMediaPlayer getInstance(Handler handler) {
        if (instance == null) {
            instance = new ITMediaPlayer(handler);
        }
        return instance;
    }

    public void startRawPlay(Context context, int rawRes, boolean loop) {
        handler.post(() -> {
            // The previous sound is stopped and freed first; if create fails it returns null and
            // nothing plays.
            release();
            player = MediaPlayer.create(context, rawRes);
            if (player != null) {
                player.setLooping(loop);
                player.start();
            }
        });
    }

    public void stopPlayer() {
        handler.post(this::release);
    }

    private void release() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }
}
