package com.lk.baselibrary.mqtt.event;

import com.google.gson.annotations.Expose;
import com.lk.baselibrary.dao.ChatMessage;

/**
 * Gson model of a "chatGroupMessage" MQTT payload: the message, its group and the unread count
 * for the badge.
 */
public class ChatBaseEvent {
    @Expose
    private ChatMessage message;
    @Expose
    private String groupid;
    @Expose
    private int badge;

    public ChatMessage getMessage() {
        return message;
    }

    public String getGroupid() {
        return groupid;
    }

    public int getBadge() {
        return badge;
    }
}
