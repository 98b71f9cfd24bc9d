/*
 * A parsed packet that carries both audio and video. It can be split into a VideoData and an
 * AudioData that keep the same sender, room, sequence and times.
 */
package com.welmelin.video.tlv.message;

//音视频合包，crc32 只覆盖视频数据
public class AVData {
    public static final int TYPE = 5;
    public int Type;
    public String fromUid;
    public String roomid;
    public long seq;
    public byte[] audioData;
    public byte[] videoData;
    public long serviceTime;
    public long timestamp;
    public long crc32;

    public VideoData getVideoData() {
        // The arrays are shared, not copied: the returned VideoData points at this packet's own
        // videoData.
        VideoData data = new VideoData();
        data.Type = VideoData.TYPE;
        data.fromUid = fromUid;
        data.roomid = roomid;
        data.seq = seq;
        data.serviceTime = serviceTime;
        data.videoData = videoData;
        data.timestamp = timestamp;
        data.crc32 = crc32;
        return data;
    }

    public AudioData getAudioData() {
        // AudioData has no crc32 field, so the checksum stays with the video half only.
        AudioData data = new AudioData();
        data.Type = AudioData.TYPE;
        data.fromUid = fromUid;
        data.roomid = roomid;
        data.seq = seq;
        data.serviceTime = serviceTime;
        data.audioData = audioData;
        data.timestamp = timestamp;
        return data;
    }
}
