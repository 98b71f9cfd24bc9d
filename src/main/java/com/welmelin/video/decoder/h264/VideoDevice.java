/*
 * Sits between the decoder and whichever screen is registered. Frames pass only while started,
 * while solid colors pass regardless of that state. It counts the frames it lets through, and the
 * screen can be swapped from another thread at any time.
 */
package com.welmelin.video.decoder.h264;

import android.graphics.Bitmap;

/**
 * 解码画面的输出：start 之后把每帧交给屏幕（ScreenDevice），stop 之后丢弃。
 */
public class VideoDevice {
    public interface ScreenDevice {
        void draw(Bitmap bitmap);

        void draw(int color);
    }

    private volatile ScreenDevice screenDevice;
    private volatile boolean started;
    private volatile long drawnFrames;

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public void setScreenDevice(ScreenDevice screenDevice) {
        this.screenDevice = screenDevice;
    }

    public void drawFrame(Bitmap bitmap) {
        if (!started) {
            return;
        }
        // The frame is counted even when no screen is set.
        drawnFrames++;
        // The field is read once into a local so that a concurrent setScreenDevice(null) cannot
        // clear it between the null check and the call.
        ScreenDevice device = screenDevice;
        if (device != null) {
            device.draw(bitmap);
        }
    }

    public void drawColor(int color) {
        ScreenDevice device = screenDevice;
        if (device != null) {
            device.draw(color);
        }
    }

    //已显示的帧数
    public long getDrawnFrames() {
        return drawnFrames;
    }
}
