/*
 * Encodes each outgoing HttpRequest as one frame: a 4-byte big-endian length followed by a
 * serialized TcpRequest, the same framing TcpResponseDecoder reads.
 */
package com.valnovia.chat.common.chat;

import com.valnovia.chat.common.http.HttpRequest;
import com.valnovia.chat.common.util.ReadByteBufUtil;
import com.valnovia.push.proto.TcpProtos.TcpRequest;

import com.google.protobuf.ByteString;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

/**
 * HttpRequest -> 帧：4字节大端长度 + TcpRequest 的protobuf字节。
 */
public class TcpRequestEncoder extends MessageToByteEncoder<HttpRequest> {

    @Override
    protected void encode(ChannelHandlerContext ctx, HttpRequest msg, ByteBuf out) throws Exception {
        TcpRequest.Builder builder = TcpRequest.newBuilder()
                .setSeq(msg.getSeq())
                .putAllHeaders(msg.getHttpHeaders());
        // Null method, url and data are left unset because protobuf builder setters reject null.
        if (msg.getMethod() != null) {
            builder.setMethod(msg.getMethod());
        }
        if (msg.getUrl() != null) {
            builder.setUrl(msg.getUrl());
        }
        if (msg.getData() != null) {
            // The payload is copied into the protobuf and the request's buffer released, so the
            // encoder consumes data and the caller must not reuse it.
            builder.setData(ByteString.copyFrom(ReadByteBufUtil.readBytes(msg.getData())));
            msg.getData().release();
        }
        byte[] body = builder.build().toByteArray();
        // The length excludes the prefix itself: a 20-byte body puts 24 bytes on the wire.
        out.writeInt(body.length);
        out.writeBytes(body);
    }
}
