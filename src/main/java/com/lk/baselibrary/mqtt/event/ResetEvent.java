package com.lk.baselibrary.mqtt.event;

/**
 * Posted when the last bound watch is gone and the app goes back to login. Marker event without
 * fields.
 */
public class ResetEvent {
}
