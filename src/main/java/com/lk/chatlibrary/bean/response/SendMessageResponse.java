/*
 * Adds two strings to the base response fields; each getter returns its value as parsed, or null
 * if the reply omits that field.
 */
package com.lk.chatlibrary.bean.response;

import com.google.gson.annotations.Expose;
import com.lk.baselibrary.base.BaseResponse;

/**
 * 发送消息的结果：服务器的消息id和内容（文字，或上传后的文件地址）。
 */
public class SendMessageResponse extends BaseResponse {
    @Expose
    private String id;
    @Expose
    private String content;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
