/*
 * Serializes a TlvData into one frame. Each map entry becomes an item in a temporary body buffer,
 * and the body is copied to an array so its CRC32 can be computed. Then the length, the body and
 * the checksum are written to the outbound buffer.
 */
package com.valnovia.chat.common.video.tlv;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.CRC32;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

/**
 * TLV帧：4字节大端包体长度 + 包体 + 包体的4字节CRC32。
 * 包体为若干项：2字节键 + 4字节值长度 + 值。值为 byte[] 原样，String 为UTF-8，
 * Integer 为4字节大端，Long 为8字节大端。
 */
public class TlvEncodeHandler extends MessageToByteEncoder<com.welmelin.video.tlv.TlvData> {

    @Override
    protected void encode(ChannelHandlerContext ctx, com.welmelin.video.tlv.TlvData msg, ByteBuf out) throws Exception {
        msg.encoder();
        ByteBuf body = Unpooled.buffer();
        try {
            for (Object o : msg.map.entrySet()) {
                Map.Entry<?, ?> entry = (Map.Entry<?, ?>) o;
                byte[] value = toBytes(entry.getValue());
                // Null values are skipped, so that key is absent on the receiving side.
                if (value == null) {
                    continue;
                }
                // Keys must be Integers; writeShort keeps only the low 16 bits, so only 0 to 65535
                // round-trip.
                body.writeShort((Integer) entry.getKey());
                body.writeInt(value.length);
                body.writeBytes(value);
            }
            byte[] bytes = new byte[body.readableBytes()];
            body.readBytes(bytes);
            CRC32 crc = new CRC32();
            crc.update(bytes);
            // One String item "ab" makes a body of 2 + 4 + 2 = 8 bytes and a 16-byte frame.
            out.writeInt(bytes.length);
            out.writeBytes(bytes);
            out.writeInt((int) crc.getValue());
        } finally {
            // Released in finally, so the temporary buffer is freed even when toBytes throws.
            body.release();
        }
    }

    static byte[] toBytes(Object value) {
        if (value == null) {
            return null;
        } else if (value instanceof byte[]) {
            return (byte[]) value;
        } else if (value instanceof String) {
            return ((String) value).getBytes(StandardCharsets.UTF_8);
        } else if (value instanceof Integer) {
            // copyInt and copyLong return big-endian heap buffers whose backing arrays hold
            // exactly 4 or 8 bytes.
            return Unpooled.copyInt((Integer) value).array();
        } else if (value instanceof Long) {
            return Unpooled.copyLong((Long) value).array();
        }
        throw new IllegalArgumentException("unsupported tlv value " + value.getClass());
    }
}
