/*
 * Splits the inbound stream into length-prefixed frames and turns each body into an HttpResponse
 * carrying response type, seq, code and a heap copy of the data. Netty calls decode again as bytes
 * accumulate, and each call emits at most one frame.
 */
package com.valnovia.chat.common.chat;

import com.valnovia.chat.common.http.HttpResponse;
import com.valnovia.push.proto.TcpProtos.TcpResponse;

import com.google.protobuf.MessageLite;

import java.util.List;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;

/**
 * 帧 -> HttpResponse：4字节大端长度 + 以 prototype 解析的 TcpResponse。
 */
public class TcpResponseDecoder extends ByteToMessageDecoder {
    private final MessageLite prototype;

    public TcpResponseDecoder(MessageLite prototype) {
        this.prototype = prototype;
    }

    @Override
    protected void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out) throws Exception {
        if (in.readableBytes() < 4) {
            return;
        }
        in.markReaderIndex();
        int length = in.readInt();
        // If the body has not fully arrived, the reader index goes back to the length, so the next
        // call starts from the prefix again; with length 10 and only 6 body bytes nothing is
        // consumed.
        if (in.readableBytes() < length) {
            in.resetReaderIndex();
            return;
        }
        byte[] body = new byte[length];
        in.readBytes(body);
        // The prototype must be a TcpResponse, otherwise this cast fails.
        TcpResponse response = (TcpResponse) prototype.getParserForType().parseFrom(body);
        out.add(new HttpResponse(response.getRespType(), response.getSeq(), response.getCode(),
                Unpooled.wrappedBuffer(response.getData().toByteArray())));
    }
}
