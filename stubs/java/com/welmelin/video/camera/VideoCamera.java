package com.welmelin.video.camera;

/**
 * Stand-in for the phone's camera (a device part): while started, a worker yields one YUV420
 * frame of the requested size every 100 ms (a plain grey level that moves from frame to frame).
 */
public class VideoCamera {
    public interface FrameCallback {
        void onFrame(byte[] yuv420);
    }

    private Thread worker;
    private boolean front = true;

    public synchronized void start(int width, int height, FrameCallback callback) {
        stop();
        Thread t = new Thread(() -> {
            int n = 0;
            while (!Thread.currentThread().isInterrupted()) {
                byte[] frame = new byte[width * height * 3 / 2];
                java.util.Arrays.fill(frame, 0, width * height, (byte) (n++ * 8 + (front ? 0 : 128)));
                java.util.Arrays.fill(frame, width * height, frame.length, (byte) 128);
                callback.onFrame(frame);
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "VideoCamera");
        t.setDaemon(true);
        t.start();
        worker = t;
    }

    public synchronized void stop() {
        if (worker != null) {
            worker.interrupt();
            worker = null;
        }
    }

    public void switchCamera() {
        front = !front;
    }
}
