/*
 * The lifecycle states that an IAudioEncoder reports through getStatus.
 */
package com.welmelin.video.encoder;

public enum AudioStatus {
    STATUS_NO_READY, STATUS_READY, STATUS_START, STATUS_STOP
}
