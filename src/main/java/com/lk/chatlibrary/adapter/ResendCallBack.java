/*
 * BaseSelfViewholder calls send only after resetting the message's sendState to 1.
 */
package com.lk.chatlibrary.adapter;

import com.lk.baselibrary.dao.ChatMessage;

/**
 * 重发一条发送失败的消息。
 */
public interface ResendCallBack {
    void send(ChatMessage message);
}
