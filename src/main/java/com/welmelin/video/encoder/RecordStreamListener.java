/*
 * Callback for encoded audio frames with timestamps and for volume levels.
 */
package com.welmelin.video.encoder;

import androidx.annotation.WorkerThread;

public interface RecordStreamListener {
    @WorkerThread
    void readAudio(byte[] buffer, long timestamp);
    void recordVolume(int volum);
}
