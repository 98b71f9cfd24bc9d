/*
 * A video-only media packet, also produced by AVData.getVideoData, which copies the checksum
 * across.
 */
package com.welmelin.video.tlv.message;

//仅视频的媒体包，crc32 为视频数据的校验
public class VideoData {
    public static final int TYPE = 4;
    public int Type;
    public String fromUid;
    public String roomid;
    public long seq;
    public long serviceTime;
    public byte[] videoData;
    public long timestamp;
    public long crc32;
}
