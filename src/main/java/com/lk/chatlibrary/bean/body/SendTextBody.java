/*
 * Request body filled field by field through setters, with no getters; type keeps its default 0
 * when setType is never called, and unset strings stay null.
 */
package com.lk.chatlibrary.bean.body;

/**
 * 发送文字或表情消息的 JSON 请求体。type：1 文字，4 表情。
 */
public class SendTextBody {
    private String openid;
    private String accesstoken;
    private String content;
    private int type;

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setAccesstoken(String accesstoken) {
        this.accesstoken = accesstoken;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setType(int type) {
        this.type = type;
    }
}
