package standin;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.CRC32;

/**
 * The media servers' side of the TLV frame (the stand-ins' own copy of the wire format): a 4-byte
 * body length, items of a 2-byte key, 4-byte length and value, then the body's CRC32.
 */
final class Tlv {
    private Tlv() {
    }

    static byte[] encode(Map<Integer, Object> items) {
        ByteBuffer body = ByteBuffer.allocate(64 * 1024);
        for (Map.Entry<Integer, Object> e : items.entrySet()) {
            byte[] v;
            Object o = e.getValue();
            if (o instanceof byte[]) v = (byte[]) o;
            else if (o instanceof String) v = ((String) o).getBytes(StandardCharsets.UTF_8);
            else if (o instanceof Integer) v = ByteBuffer.allocate(4).putInt((Integer) o).array();
            else v = ByteBuffer.allocate(8).putLong((Long) o).array();
            body.putShort((short) (int) e.getKey()).putInt(v.length).put(v);
        }
        byte[] bytes = new byte[body.position()];
        body.flip();
        body.get(bytes);
        CRC32 crc = new CRC32();
        crc.update(bytes);
        return ByteBuffer.allocate(bytes.length + 8).putInt(bytes.length).put(bytes).putInt((int) crc.getValue()).array();
    }

    /** The items of a whole frame, or null when its CRC does not match. */
    static Map<Integer, byte[]> decode(byte[] frame) {
        ByteBuffer buf = ByteBuffer.wrap(frame);
        int length = buf.getInt();
        byte[] body = new byte[length];
        buf.get(body);
        CRC32 crc = new CRC32();
        crc.update(body);
        if (buf.getInt() != (int) crc.getValue()) return null;
        Map<Integer, byte[]> items = new LinkedHashMap<>();
        ByteBuffer b = ByteBuffer.wrap(body);
        while (b.remaining() >= 6) {
            int key = b.getShort() & 0xffff;
            byte[] v = new byte[b.getInt()];
            b.get(v);
            items.put(key, v);
        }
        return items;
    }

    static int toInt(byte[] v) {
        int r = 0;
        if (v != null) for (byte x : v) r = (r << 8) | (x & 0xff);
        return r;
    }
}
