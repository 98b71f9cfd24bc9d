/*
 * Audio capture contract: choose a source, record to a listener, stop, and report status.
 */
package com.welmelin.video.encoder;

public interface IAudioEncoder {
    void createDefaultAudio(int audioSource);

    void startRecord(RecordStreamListener listener);

    void stopRecord();

    AudioStatus getStatus();
}
