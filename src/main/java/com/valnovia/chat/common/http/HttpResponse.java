/*
 * Immutable holder that TcpResponseDecoder builds for each inbound frame; fields are set only by
 * the constructor, and data wraps a copy of the frame's payload bytes.
 */
package com.valnovia.chat.common.http;

import io.netty.buffer.ByteBuf;

/**
 * 信令应答或推送：respType 1 应答（按 seq 匹配请求），2 推送（code 为推送类型）。
 */
public class HttpResponse {
    private int respType;
    private int seq;
    private Integer code;
    private ByteBuf data;

    public HttpResponse(int respType, int seq, Integer code, ByteBuf data) {
        this.respType = respType;
        this.seq = seq;
        this.code = code;
        this.data = data;
    }

    public int getRespType() {
        return respType;
    }

    public int getSeq() {
        return seq;
    }

    public Integer getCode() {
        return code;
    }

    public ByteBuf getData() {
        return data;
    }
}
