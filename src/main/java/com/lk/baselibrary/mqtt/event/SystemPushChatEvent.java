/*
 * Carries a chat message from the system push channel, with a group id for group chats or a watch
 * imei for single chats. It has no setters, and each field is marked @Expose for Gson.
 */
package com.lk.baselibrary.mqtt.event;

import com.google.gson.annotations.Expose;
import com.lk.baselibrary.dao.ChatMessage;

/**
 * 系统推送通道收到的聊天消息：群聊带群id，单聊带手表imei。
 */
public class SystemPushChatEvent {
    @Expose
    private String groupid;
    @Expose
    private String imei;
    @Expose
    private ChatMessage message;

    public String getGroupid() {
        return groupid;
    }

    public String getImei() {
        return imei;
    }

    public ChatMessage getMessage() {
        return message;
    }
}
