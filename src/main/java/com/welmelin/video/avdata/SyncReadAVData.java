/*
 * Buffers media received from the peer. Writers fill a capped video queue and a capped audio
 * queue, dropping the oldest item when full, and each write also marks the peer alive in
 * FriendLiveCheck. Readers poll with a 20 ms timeout, and speedup is recomputed on every video
 * write and read.
 */
package com.welmelin.video.avdata;

import com.welmelin.video.PhoneManager;
import com.welmelin.video.tlv.message.AVData;
import com.welmelin.video.tlv.message.AudioData;
import com.welmelin.video.tlv.message.VideoData;
import com.welmelin.video.utils.AMRUtil;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * 接收缓冲：收到的音频、视频分两个队列，由音频解码和视频回放线程读取。
 * 读取最多等20毫秒；视频积压超过5帧时 speedup 为 true，回放加快。
 */
public class SyncReadAVData {
    private static final int MAX_VIDEO = 30;
    private static final int MAX_AUDIO = 100;
    private static SyncReadAVData instance;
    private final LinkedBlockingQueue<VideoData> videoQueue = new LinkedBlockingQueue<>();
    private final LinkedBlockingQueue<AudioData> audioQueue = new LinkedBlockingQueue<>();
    public volatile boolean speedup = false;

    public interface SyncEventListener {
    }

    public static synchronized SyncReadAVData getInstance() {
        if (instance == null) {
            instance = new SyncReadAVData();
        }
        return instance;
    }

    public void writeAVData(AVData data) {
        // Both parts are queued, and neither may be null, since LinkedBlockingQueue rejects null.
        writeVideoData(data.getVideoData());
        writeAudioData(data.getAudioData());
    }

    public void writeVideoData(VideoData data) {
        FriendLiveCheck.getInstance().alive();
        // With 30 frames queued, the oldest frame is dropped before the new one goes in, so the
        // queue stays at 30.
        while (videoQueue.size() >= MAX_VIDEO) {
            videoQueue.poll();
        }
        videoQueue.offer(data);
        // Six or more queued frames set speedup; five or fewer clear it.
        speedup = videoQueue.size() > 5;
    }

    public void writeAudioData(AudioData data) {
        FriendLiveCheck.getInstance().alive();
        while (audioQueue.size() >= MAX_AUDIO) {
            audioQueue.poll();
        }
        audioQueue.offer(data);
    }

    public VideoData readVideoData() {
        try {
            // Returns null when nothing arrives within 20 ms or when the thread is interrupted.
            VideoData data = videoQueue.poll(20, TimeUnit.MILLISECONDS);
            speedup = videoQueue.size() > 5;
            return data;
        } catch (InterruptedException e) {
            return null;
        }
    }

    public AudioData readAudioData() {
        try {
            return audioQueue.poll(20, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            return null;
        }
    }

    public void clearVideoData() {
        // Audio stays queued; reset clears both queues.
        videoQueue.clear();
        speedup = false;
    }

    public void reset() {
        videoQueue.clear();
        audioQueue.clear();
        speedup = false;
    }

    public AMRUtil.AMRType getAmrType() {
        return PhoneManager.AMRTYPE;
    }
}
