/*
 * Drains a Netty ByteBuf into a byte array or a UTF-8 string.
 */
package com.valnovia.chat.common.util;

import java.nio.charset.StandardCharsets;

import io.netty.buffer.ByteBuf;

public class ReadByteBufUtil {

    //读出剩余的全部字节，null 视为空
    public static byte[] readBytes(ByteBuf buf) {
        if (buf == null) {
            return new byte[0];
        }
        byte[] bytes = new byte[buf.readableBytes()];
        // Reading advances the reader index, so the buffer has nothing readable afterwards; a null
        // buffer gives an empty array.
        buf.readBytes(bytes);
        return bytes;
    }

    public static String readString(ByteBuf buf) {
        return new String(readBytes(buf), StandardCharsets.UTF_8);
    }
}
