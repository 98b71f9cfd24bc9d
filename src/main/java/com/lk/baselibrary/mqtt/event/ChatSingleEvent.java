package com.lk.baselibrary.mqtt.event;

import com.google.gson.annotations.Expose;
import com.lk.baselibrary.dao.ChatMessage;

/**
 * Gson model of a "singleMessage" MQTT payload (one-to-one chat with a watch).
 */
public class ChatSingleEvent {
    @Expose
    private ChatMessage message;

    public ChatMessage getMessage() {
        return message;
    }
}
