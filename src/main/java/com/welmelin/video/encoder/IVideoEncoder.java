/*
 * Video encoder contract: it is fed raw YUV420 frames, can be resized, and can be started, stopped
 * and paused.
 */
package com.welmelin.video.encoder;

public interface IVideoEncoder {
    void putData(byte[] yuv420);

    void resetSize(int width, int height, int bitrate);

    void startEncoder(EncoderListener encodeListener);

    void stopEncoder();

    void pauseEncoder();
}
