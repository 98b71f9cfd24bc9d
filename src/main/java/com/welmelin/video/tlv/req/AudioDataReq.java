/*
 * Outgoing audio-only TLV request. It uses the AVDataReq layout without the video and checksum
 * keys.
 */
package com.welmelin.video.tlv.req;

import com.valnovia.chat.common.video.tlv.TlvData;
import com.welmelin.video.tlv.message.AudioData;

//音频包：键 1 类型，2 uid，3 房间号，5 序号，6 AMR数据，10 时间
public class AudioDataReq extends TlvData {
    private final int seq;

    public AudioDataReq(String uid, String roomId, int seq, byte[] audio, long time) {
        this.seq = seq;
        Type = AudioData.TYPE;
        map.put(1, AudioData.TYPE);
        map.put(2, uid);
        map.put(3, roomId);
        // Stored as a long, as in AVDataReq.
        map.put(5, (long) seq);
        map.put(6, audio);
        map.put(10, time);
    }

    @Override
    public String toString() {
        // Prints only the audio length, so a 64-byte payload shows as audio=64.
        return "AudioDataReq{seq=" + seq + ", audio=" + ((byte[]) map.get(6)).length + "}";
    }
}
