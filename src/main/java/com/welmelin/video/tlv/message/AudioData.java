/*
 * An audio-only media packet. AMRUtil.getCoverToDecode consumes audioData one frame at a time by
 * replacing this field.
 */
package com.welmelin.video.tlv.message;

//仅音频的媒体包
public class AudioData {
    public static final int TYPE = 3;
    public int Type;
    public String fromUid;
    public String roomid;
    public long seq;
    public long serviceTime;
    public byte[] audioData;
    public long timestamp;
}
