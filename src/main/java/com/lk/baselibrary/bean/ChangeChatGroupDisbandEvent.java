package com.lk.baselibrary.bean;

/**
 * Posted on the main screen after a chat group (watch) was disbanded. Marker event without fields.
 */
public class ChangeChatGroupDisbandEvent {
}
