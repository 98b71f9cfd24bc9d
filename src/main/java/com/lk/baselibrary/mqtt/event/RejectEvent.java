package com.lk.baselibrary.mqtt.event;

/**
 * Posted when the watch rejects a video call. Marker event without fields.
 */
public class RejectEvent {
}
