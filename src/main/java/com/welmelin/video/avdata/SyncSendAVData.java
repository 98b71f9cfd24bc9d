/*
 * Serialises outgoing media: producers offer audio and combined requests into one bounded FIFO
 * queue. A daemon thread, started by the first getInstance, takes each request in order and sends
 * it through the shared video service client.
 */
package com.welmelin.video.avdata;

import com.welmelin.video.SingletonManager;
import com.welmelin.video.tlv.req.AVDataReq;
import com.welmelin.video.tlv.req.AudioDataReq;

import java.util.concurrent.LinkedBlockingQueue;

import org.tmoonslf4j.Logger;
import org.tmoonslf4j.LoggerFactory;

/**
 * 发送队列：编码线程写入，发送线程按序写到媒体通道。clearVideoData 丢弃还未发出的音视频合包。
 */
public class SyncSendAVData {
    private static SyncSendAVData instance;
    private final Logger logger = LoggerFactory.getLogger(getClass());
    private final LinkedBlockingQueue<Object> queue = new LinkedBlockingQueue<>(200);

    public static synchronized SyncSendAVData getInstance() {
        if (instance == null) {
            instance = new SyncSendAVData();
        }
        return instance;
    }

    private SyncSendAVData() {
        Thread sender = new Thread(() -> {
            while (true) {
                try {
                    Object req = queue.take();
                    // A failed send is logged and the loop continues; only an interrupt ends the
                    // thread.
                    SingletonManager.getInstance().getVideoServiceClient().sendMessage(req);
                } catch (InterruptedException e) {
                    return;
                } catch (Exception e) {
                    logger.error(e.getMessage(), e);
                }
            }
        }, "SyncSendAVData");
        sender.setDaemon(true);
        sender.start();
    }

    public void writeAVData(AVDataReq req) {
        // offer never blocks: with 200 requests waiting, the new one is dropped.
        if (!queue.offer(req)) {
            logger.info("SyncSendAVData", "send queue full, drop " + req);
        }
    }

    public void writeAudioData(AudioDataReq req) {
        if (!queue.offer(req)) {
            logger.info("SyncSendAVData", "send queue full, drop " + req);
        }
    }

    public void clearVideoData() {
        // Queued AudioDataReq items are kept, so audio continues while pending combined packets
        // are dropped.
        queue.removeIf(req -> req instanceof AVDataReq);
    }
}
