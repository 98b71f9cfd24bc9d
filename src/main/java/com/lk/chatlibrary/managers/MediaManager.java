/*
 * Singleton that wraps at most one MediaPlayer: playSound releases the old player, builds a new
 * one and prepares it asynchronously, and playNow tracks whether audio is running.
 */
package com.lk.chatlibrary.managers;

import android.media.AudioAttributes;
import android.media.MediaPlayer;

import com.lk.baselibrary.utils.LogUtil;

import java.io.IOException;

/**
 * 语音消息播放，同一时间只放一条：开始新的一条前先停掉正在放的。
 */
public class MediaManager {
    private static MediaManager instance;
    private MediaPlayer mediaPlayer;
    /**
     * False while the player is preparing; true from the prepared callback until completion or
     * release.
     */
    private boolean playNow;

    public static synchronized MediaManager getInstance() {
        if (instance == null) {
            instance = new MediaManager();
        }
        return instance;
    }

    /**
     * 播放一个语音文件（本机路径或网络地址），放完回调 listener（可为 null）。
     */
    public void playSound(String path, MediaPlayer.OnCompletionListener listener) {
        release();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build());
        mediaPlayer.setOnCompletionListener(mp -> {
            playNow = false;
            if (listener != null) {
                listener.onCompletion(mp);
            }
        });
        try {
            mediaPlayer.setDataSource(path);
            // prepareAsync returns at once, so start runs later in this callback, and playNow
            // stays false until then.
            mediaPlayer.setOnPreparedListener(mp -> {
                mp.start();
                playNow = true;
            });
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            LogUtil.e("MediaManager", "play " + path + " failed: " + e);
            release();
        }
    }

    public boolean isPlayNow() {
        return playNow;
    }

    public void release() {
        playNow = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
