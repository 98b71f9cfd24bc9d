/*
 * Keeps one shared alarm ringtone: startRing lazily loads the default alarm sound and plays it,
 * stopRing halts it, and isRing reports whether it is sounding.
 */
package com.midezo.deviceinfo.activity.ble_anti_lost.tool;

import android.media.AudioAttributes;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

import com.lk.baselibrary.MyApplication;

/**
 * 防丢报警铃声：播放系统闹钟铃声直到stopRing
 */
public class RingManager {
    private static final RingManager INSTANCE = new RingManager();
    /**
     * Created on the first startRing and kept after stopRing, so later starts reuse it.
     */
    private Ringtone ringtone;

    public static RingManager get() {
        return INSTANCE;
    }

    public boolean isRing() {
        return ringtone != null && ringtone.isPlaying();
    }

    public void startRing() {
        if (ringtone == null) {
            Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
            ringtone = RingtoneManager.getRingtone(MyApplication.getContext(), uri);
        }
        // getRingtone can return null when no sound resolves; then nothing plays and isRing stays
        // false.
        if (ringtone != null) {
            ringtone.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ALARM).build());
            ringtone.play();
        }
    }

    public void stopRing() {
        if (ringtone != null) {
            ringtone.stop();
        }
    }
}
