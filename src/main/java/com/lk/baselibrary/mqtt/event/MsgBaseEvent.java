package com.lk.baselibrary.mqtt.event;

import com.google.gson.annotations.Expose;

/**
 * Gson model of an "accountMessage" MQTT payload; the account message itself is under "message".
 */
public class MsgBaseEvent {
    @Expose
    private MsgEvent message;

    public MsgEvent getMessage() {
        return message;
    }
}
