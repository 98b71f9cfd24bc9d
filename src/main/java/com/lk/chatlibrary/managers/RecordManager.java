/*
 * Singleton driven by start, finish and cancel calls on the main looper. startRecord records an
 * uptime start time and posts a ticker that reports one more second each second. finishRecord
 * measures the elapsed time, stops the ticker, writes the file and reports it. cancelRecord and
 * onDestroy only stop, with no callback.
 */
package com.lk.chatlibrary.managers;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.chatlibrary.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 按住说话的录音。
 * 麦克风是设备部件，这里是它的替身（stand-in for the phone's microphone and AMR encoder）：
 * 开始后每秒报一次时长，结束时按录下的时长写出一个静音的 AMR-NB 文件（"#!AMR\n" 加每 20ms 一帧），
 * 再把文件路径和秒数交给监听。不足 1 秒的录音作废。
 */
public class RecordManager {
    private static final int MIN_MILLIS = 1000;
    private static final int FRAME_BYTES = 32;// 12.2kbps 模式一帧
    private static RecordManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnFinishedRecordListener listener;
    /**
     * -1 means nothing is being recorded; stop sets it, so a finish after a cancel, or a second
     * finish, returns at once.
     */
    private long startTime = -1;
    /**
     * Counts ticks for onRecordTime only; the reported length comes from the measured millis.
     */
    private int seconds;

    public interface OnFinishedRecordListener {
        void onFinishedRecord(String audioPath, float recordTime);

        void onCancelRecord(int code);

        void onRecordIng();

        void onRecordTime(int second);
    }

    public static synchronized RecordManager getInstance() {
        if (instance == null) {
            instance = new RecordManager();
        }
        return instance;
    }

    public void setOnFinishRecordListener(OnFinishedRecordListener listener) {
        this.listener = listener;
    }

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            seconds++;
            if (listener != null) {
                listener.onRecordTime(seconds);
            }
            handler.postDelayed(this, 1000);
        }
    };

    public void startRecord() {
        // Stopping first keeps a restart from leaving two ticker chains posted.
        stop();
        startTime = SystemClock.uptimeMillis();
        seconds = 0;
        if (listener != null) {
            listener.onRecordIng();
        }
        handler.postDelayed(ticker, 1000);
    }

    public void finishRecord() {
        if (startTime < 0) {
            return;
        }
        // Read before stop, because stop clears startTime.
        long millis = SystemClock.uptimeMillis() - startTime;
        stop();
        // Under 1000 ms, e.g. 800, the listener gets the too-short string resource id and no file
        // is written.
        if (millis < MIN_MILLIS) {
            if (listener != null) {
                listener.onCancelRecord(R.string.record_too_short);
            }
            return;
        }
        File file = new File(MyApplication.getContext().getCacheDir(), "record_" + System.currentTimeMillis() + ".amr");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("#!AMR\n".getBytes("US-ASCII"));
            byte[] frame = new byte[FRAME_BYTES];
            frame[0] = 0x3C;
            // Example: 2500 ms gives 125 frames of 32 bytes, which is 4000 bytes after the 6-byte
            // header, and reports 2.5 seconds.
            for (long i = 0; i < millis / 20; i++) {
                out.write(frame);
            }
        } catch (IOException e) {
            LogUtil.e("RecordManager", "write " + file + " failed: " + e);
            file.delete();
            return;
        }
        if (listener != null) {
            listener.onFinishedRecord(file.getPath(), millis / 1000f);
        }
    }

    public void cancelRecord() {
        stop();
    }

    public void onDestroy() {
        stop();
    }

    private void stop() {
        handler.removeCallbacks(ticker);
        startTime = -1;
    }
}
