/*
 * Holds one outgoing signalling request until TcpRequestEncoder copies its fields into a
 * TcpRequest frame.
 */
package com.valnovia.chat.common.http;

import java.util.HashMap;
import java.util.Map;

import io.netty.buffer.ByteBuf;

/**
 * 信令请求：在一条TCP长连接上模拟http，method 为 AUTH / HEART / POST，url 为虚拟地址，
 * data 为请求包体（RoomInfo）。seq 用来匹配应答。
 */
public class HttpRequest {
    private int seq;
    private String method;
    /**
     * There is no setter; callers fill this map through getHttpHeaders, and the encoder copies
     * every entry.
     */
    private Map<String, String> httpHeaders = new HashMap<>();
    private String url;
    /**
     * TcpRequestEncoder releases this buffer after copying its bytes, so it belongs to the encoder
     * once written.
     */
    private ByteBuf data;

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public Map<String, String> getHttpHeaders() {
        return httpHeaders;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public ByteBuf getData() {
        return data;
    }

    public void setData(ByteBuf data) {
        this.data = data;
    }
}
