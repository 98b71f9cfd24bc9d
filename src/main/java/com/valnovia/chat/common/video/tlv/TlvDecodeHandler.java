/*
 * Decodes frames written by TlvEncodeHandler: it waits for a whole frame, checks its CRC32, then
 * walks the body item by item into a TlvData whose values are byte arrays. Errors are thrown as
 * Netty codec exceptions after the offending bytes have been consumed.
 */
package com.valnovia.chat.common.video.tlv;

import java.util.List;
import java.util.zip.CRC32;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;
import io.netty.handler.codec.CorruptedFrameException;
import io.netty.handler.codec.TooLongFrameException;

/**
 * 按 TlvEncodeHandler 的帧格式解码，得到值全为 byte[] 的 com.welmelin.video.tlv.TlvData。
 * 包体超过 maxLen 的帧使连接失败；CRC不符或包体不成项的帧被丢弃并报异常。
 */
public class TlvDecodeHandler extends ByteToMessageDecoder {
    private final int maxLen;

    public TlvDecodeHandler(int maxLen) {
        this.maxLen = maxLen;
    }

    @Override
    protected void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out) throws Exception {
        if (in.readableBytes() < 4) {
            return;
        }
        // getInt peeks at the length without moving the reader index, so an incomplete frame stays
        // buffered for the next call.
        int length = in.getInt(in.readerIndex());
        if (length < 0 || length > maxLen) {
            // All buffered bytes are discarded first, so the same oversized header is not decoded
            // again.
            in.skipBytes(in.readableBytes());
            throw new TooLongFrameException("tlv frame of " + length + " bytes, max " + maxLen);
        }
        // A frame needs the prefix, the body and the 4-byte CRC: length 10 needs 18 readable
        // bytes.
        if (in.readableBytes() < 4 + length + 4) {
            return;
        }
        in.skipBytes(4);
        byte[] body = new byte[length];
        in.readBytes(body);
        int crc = in.readInt();
        CRC32 check = new CRC32();
        check.update(body);
        // The frame is already consumed here, so after a mismatch the next frame starts cleanly.
        if ((int) check.getValue() != crc) {
            throw new CorruptedFrameException("tlv crc mismatch");
        }
        com.welmelin.video.tlv.TlvData data = new com.welmelin.video.tlv.TlvData();
        int p = 0;
        while (p < body.length) {
            if (body.length - p < 6) {
                throw new CorruptedFrameException("tlv item cut short");
            }
            // Each item has a 2-byte unsigned big-endian key and a 4-byte big-endian length: bytes
            // 00 01 00 00 00 03 give key 1 and length 3, followed by 3 value bytes. A length with
            // its top bit set reads as negative and is rejected.
            int key = ((body[p] & 0xff) << 8) | (body[p + 1] & 0xff);
            int len = ((body[p + 2] & 0xff) << 24) | ((body[p + 3] & 0xff) << 16) | ((body[p + 4] & 0xff) << 8) | (body[p + 5] & 0xff);
            p += 6;
            // Comparing against the remaining bytes avoids overflow in p + len.
            if (len < 0 || len > body.length - p) {
                throw new CorruptedFrameException("tlv item cut short");
            }
            byte[] value = new byte[len];
            System.arraycopy(body, p, value, 0, len);
            p += len;
            data.map.put(key, value);
        }
        data.getType();
        out.add(data);
    }
}
