/*
 * Outgoing combined audio-and-video TLV request, fully built in the constructor. seq is also kept
 * in a field for toString.
 */
package com.welmelin.video.tlv.req;

import com.valnovia.chat.common.video.tlv.TlvData;
import com.welmelin.video.tlv.message.AVData;

//音视频合包：键 1 类型，2 uid，3 房间号，5 序号，6 AMR数据，7 H264数据，8 视频CRC32，10 时间
public class AVDataReq extends TlvData {
    private final int seq;

    public AVDataReq(String uid, String roomId, int seq, byte[] audio, byte[] video, long time, long crc32) {
        this.seq = seq;
        Type = AVData.TYPE;
        map.put(1, AVData.TYPE);
        map.put(2, uid);
        map.put(3, roomId);
        // seq is widened to long under key 5, matching AVData.seq.
        map.put(5, (long) seq);
        map.put(6, audio);
        map.put(7, video);
        map.put(8, crc32);
        map.put(10, time);
    }

    @Override
    public String toString() {
        // Prints sizes rather than bytes. For example, seq 7 with 32 audio bytes and 1200 video
        // bytes prints AVDataReq{seq=7, audio=32, video=1200, crc32=...}.
        return "AVDataReq{seq=" + seq + ", audio=" + ((byte[]) map.get(6)).length
                + ", video=" + ((byte[]) map.get(7)).length + ", crc32=" + map.get(8) + "}";
    }
}
