/*
 * Adds a ChatMessage list to the base response; getMessages returns it as parsed, and it is null
 * when the reply has no messages field.
 */
package com.lk.chatlibrary.bean.response;

import com.google.gson.annotations.Expose;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.dao.ChatMessage;

import java.util.List;

/**
 * 聊天记录一页，服务器按时间倒序给出（sort=-1）。
 */
public class GetChatResponse extends BaseResponse {
    @Expose
    private List<ChatMessage> messages;

    public List<ChatMessage> getMessages() {
        return messages;
    }
}
