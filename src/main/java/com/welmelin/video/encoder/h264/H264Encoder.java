/*
 * Encodes raw YUV420 frames to H.264 on one background thread. putData keeps only the newest frame
 * in a one-slot queue. The worker takes that frame when PhoneManager.allowEncoder is true, encodes
 * it through VideoEncoder and hands a copy of the output to the EncoderListener. resetSize must
 * set the frame size first, because frames of any other length are dropped. resetSize and the
 * encode step lock this object, so the size and the native encoder cannot change in the middle of
 * a frame.
 */
package com.welmelin.video.encoder.h264;

import com.welmelin.video.PhoneManager;
import com.welmelin.video.encoder.EncoderListener;
import com.welmelin.video.encoder.IVideoEncoder;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.tmoonslf4j.Logger;
import org.tmoonslf4j.LoggerFactory;

public class H264Encoder implements IVideoEncoder {
    private Logger logger = LoggerFactory.getLogger(getClass());
    /**
     * Volatile because the worker loop reads it while stopEncoder and pauseEncoder clear it from
     * other threads.
     */
    public volatile boolean isRuning = false;
    public byte[] configbyte;
    private  int width;
    private  int height;
    private int framerate;

    /**
     * Capacity one, so only the latest frame waits and older ones are discarded.
     */
    public ArrayBlockingQueue<byte[]> yuv420Queue = new ArrayBlockingQueue<>(1);


    private VideoEncoder mVideoEncoder = new VideoEncoder();
    boolean flag = true;
    private ExecutorService executorService = Executors.newSingleThreadExecutor();

    @Override
    public void putData(byte[] h64yuv) {
        // Frames arriving while the encoder is not running are ignored.
        if (isRuning) {
            if (yuv420Queue.size() >= 1) {
                yuv420Queue.poll();
            }
            yuv420Queue.add(h64yuv);
        }
    }

    @Override
    public synchronized void resetSize(int width, int height, int bitrate) {
        this.width = width;
        this.height = height;
        mVideoEncoder.setDecodeSize(width,height,bitrate);
        mVideoEncoder.open();

    }


    @Override
    public void startEncoder(EncoderListener encodeListener) {
        // A second call while running does nothing, so only one worker loop exists at a time.
        if (!isRuning) {
            isRuning = true;
            executorService.execute(new Runnable() {
                @Override
                public void run() {
                    // Reopens the encoder that an earlier run closed when its loop ended.
                    if (!mVideoEncoder.ismOpened()){
                        mVideoEncoder.reopen();
                    }

                    while (isRuning) {
                        if (yuv420Queue.size() > 0&&PhoneManager.allowEncoder) {
                            // Cleared before taking the frame; this loop only clears the flag and
                            // encodes only while it is true.
                            PhoneManager.allowEncoder = false;

                            byte[] buffer = yuv420Queue.poll();
                            long start = System.currentTimeMillis();
                            byte[] normal_bytes = null;
                            int size = 0;
                            // only whole YUV420 frames (width * height * 1.5 bytes) are encoded
                            if (buffer == null || buffer.length != ((width * height) * 1.5)) {
                                // For example, a 640x480 frame must be exactly 460800 bytes; any
                                // other buffer is skipped and the loop polls again.
                                continue;
                            }
                            synchronized (H264Encoder.this) {
                            try {
                                // Writes into VideoEncoder's pixel buffer and returns the byte
                                // count; it throws if the encoder is closed.
                                size = mVideoEncoder.encodeFrame(buffer);
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                            }
                            if (size<=0){
                                logger.info("wlf","run: H264 encoder error");
                                continue;
                            }

                            normal_bytes = new byte[size];
                            // Copied out because the next encode reuses the same pixel buffer.
                            System.arraycopy(mVideoEncoder.getPixels(),0,normal_bytes,0,size);
                            }
                            long end = System.currentTimeMillis();
                            logger.info("wlf","run: H264 encoder time = "+ (end-start));

                            // Called on the executor thread, outside the lock.
                            encodeListener.encodeData(normal_bytes);


                        } else {
                            Thread.yield();
                        }
                    }
                    // Frees the native encoder when stopped or paused; the next startEncoder
                    // reopens it.
                    mVideoEncoder.close();
                }


            });


        }
    }


    @Override
    public void stopEncoder() {
        // Unlike pauseEncoder, this also drops any frame still waiting.
        if (isRuning) {
            isRuning = false;
            yuv420Queue.clear();
        }
    }

    @Override
    public void pauseEncoder() {
        isRuning = false;
    }


}
