package com.lk.baselibrary.mqtt.event;

/**
 * Posted when a watch's profile (avatar, name) changed, so screens showing it reload it.
 */
public class RefreshMsgEvent {
}
