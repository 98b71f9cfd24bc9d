package com.welmelin.video.encoder.h264;

import com.welmelin.video.AVPlayerLoad;

/**
 * Video encoder
 */

public class VideoEncoder {
    // native encoder handle
    private long h264handle;

    // image size
    protected int mDecWidth;
    protected int mDecHeight;
    protected  int mBitrate;

    // encoded output buffer
    private byte[] mPixels;

    // is the encoder opened
    private boolean mOpened;

    public boolean ismOpened() {
        return mOpened;
    }


    /**
     * Set encode size
     *
     * @param w new image width
     * @param h new image height
     * @param bitrate encoder bitrate
     */
    public void setDecodeSize(int w, int h, int bitrate) {
        // When a buffer already exists, a size change reopens the native encoder. A bitrate change
        // alone is only stored until the next open.
        if (mPixels != null) {
            if (mDecWidth != w || mDecHeight != h) {
                mDecWidth = w;
                mDecHeight = h;

                // The output buffer is width*height bytes. For example, 640x480 gives 307200, two
                // thirds of the input frame.
                int len = mDecWidth * mDecHeight;
                if (mPixels == null || mPixels.length < len) {
                    mPixels = new byte[len];
                }
                reopen();
            }

            if (mBitrate != bitrate) {
                mBitrate = bitrate;
            }
        } else {
            // The first call only stores the settings. open() creates the native encoder with
            // them.
            mDecWidth = w;
            mDecHeight = h;
            mBitrate = bitrate;

            final int len = mDecWidth * mDecHeight;
            if (mPixels == null || mPixels.length < len) {
                mPixels = new byte[len];
            }
        }


    }

    /**
     * Get encoded pixels
     *
     * @return encoded output buffer
     */
    public byte[] getPixels() {
        return mPixels;
    }

    //reset the encode pixels
    public void resetPixels() {
            // Replaces the buffer, discarding earlier encoded bytes.
            mPixels = new byte[mDecHeight*mDecWidth];
    }
    /**
     * Get image width
     *
     * @return image width
     */
    public int getDecWidth() {
        return mDecWidth;
    }

    /**
     * Get image height
     *
     * @return image height
     */
    public int getDecHeight() {
        return mDecHeight;
    }

    // open the encoder
    public void open() {
        // mOpened makes open() and close() no-ops when repeated.
        if (!mOpened) {
            init();
            mOpened = true;
        }
    }

    // close the encoder
    public void close() {
        if (mOpened) {
            release();
            mOpened = false;
        }
    }

    // re-open the encoder
    public void reopen() {
        close();
        open();
    }

    /**
     * Encode one frame
     *
     * @param data one raw frame
     * @return size of the encoded data written to the pixel buffer
     * @throws Exception if has error
     */
    public int encodeFrame(byte[] data) throws Exception {
        // Refuses to encode until the encoder is opened and a size has been set.
        if (!mOpened) {
            throw new RuntimeException("Decoder is closed.");
        }
        if (mPixels == null) {
            throw new RuntimeException("Decoder not setting.");
        }

        return encode(data);

    }

    private void init() {
        // Uses the width, height and bitrate current at this moment, so setDecodeSize must come
        // first.
        h264handle = AVPlayerLoad.H264encoderOpenEx(mDecWidth,mDecHeight,mBitrate);

    }

    private void release() {

        // A zero handle is skipped.
        if (h264handle!=0){
            AVPlayerLoad.H264encoderrCloseEx(h264handle);
        }

    }

    private int encode(byte[] data) {
        // The native call writes encoded bytes into the pixel buffer and returns their count.
        return AVPlayerLoad.H264encoderGetOneFrameEx(h264handle,data, getPixels());
    }




}
