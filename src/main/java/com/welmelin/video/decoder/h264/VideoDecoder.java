/*
 * Wraps a native H.264 decoder handle from AVPlayerLoad together with the buffers that decoded
 * output is written into. setDecodeSize must run before decoding, because init() passes the stored
 * size to the native open and decodeFrame refuses to run while the pixel array is unset. open()
 * and close() are guarded by mOpened, so repeated calls have no effect, and reopen() replaces the
 * native decoder when the size changes. Output goes either to an ARGB int array or to separate Y,
 * U and V planes.
 */
package com.welmelin.video.decoder.h264;

import com.welmelin.video.AVPlayerLoad;

public class VideoDecoder {

    /**
     * Native decoder handle, valid between init() and release().
     */
    private long h264handle;
    
    private int mDecWidth;
    private int mDecHeight;
    private int[] mPixels;

    private byte[] Y, U, V;
    
    private boolean mOpened;
    
    /**
     * On a size change with buffers already present, the new size is stored before reopen(), so
     * the new native decoder gets it. reopen() opens even if the decoder was closed.
     */
    public void setDecodeSize(int width, int height) {
        if (mPixels != null) {
            boolean sizeChanged = false;
            if (mDecWidth != width) {
            	sizeChanged = true;
            } else if (mDecHeight != height) {
            	sizeChanged = true;
            }
            if (sizeChanged) {
            	mDecWidth = width;
            	mDecHeight = height;
                reopen();
            }
        }

        mDecWidth = width;
        mDecHeight = height;

        int what = mDecWidth * mDecHeight;
        // Buffers only grow. For example, 640x480 allocates 307200 ints and Y bytes plus 76800
        // bytes each for U and V; a later 320x240 reuses those larger arrays.
        if (mPixels == null || mPixels.length < what) {
            mPixels = new int[what];

            Y = new byte[what];
            // U and V are each a quarter of the Y size, matching chroma planes at half width and
            // half height.
            int tmp = what >> 2;
            U = new byte[tmp];
            V = new byte[tmp];
        }
    }
    
    public int[] getPixels() {
        return mPixels;
    }
    
    public byte[] getY() {
    	return Y;
    }
    
    public byte[] getV() {
    	return V;
    }
    
    public byte[] getU() {
    	return U;
    }
    
    
    public int getDecWidth() {
        return mDecWidth;
    }

    public int getDecHeight() {
        return mDecHeight;
    }
    

    public void open() {
        if (!mOpened) {
            init();
            mOpened = true;
        }
    }
    
    public void close() {
        if (mOpened) {
            release();
            mOpened = false;
        }
    }
    
    public void reopen() {
        close();
        open();
    }


    /**
     * Both decodeFrame overloads check state and throw unchecked exceptions; the return value is
     * whatever the native decode returns.
     */
    public int decodeFrame(byte[] buffer, byte[] Y, byte[] U, byte[] V) throws Exception {
        if (!mOpened)
            throw new RuntimeException("Decoder is closed.");
        if (mPixels == null)
            throw new RuntimeException("Decoder not setting.");

        return decode(buffer, Y, U, V);
    }
    
    public int decodeFrame(byte[] buffer, int[] pixels) throws Exception {
        if (!mOpened)
            throw new RuntimeException("Decoder is closed.");
        if (mPixels == null)
            throw new RuntimeException("Decoder not setting.");
        return decode(buffer, pixels);
    }

    
    
    protected void init() {
    	
    	h264handle = AVPlayerLoad.H264decoderOpenEx(getDecWidth(), getDecHeight());
    }   
    protected void release() {
        // A zero handle is not passed to the native close.
        if (h264handle != 0) {
        	AVPlayerLoad.H264decoderCloseEx(h264handle);
        }
    }

    protected int decode(byte[] buffer, int[] pixels) {
    	
    	
        // Always decodes the whole buffer from offset 0, at the size stored here, into the
        // caller's array.
        return AVPlayerLoad.H264decoderFrameEx(h264handle, buffer, 0, buffer.length, getDecWidth(), getDecHeight(), pixels);
    }
    
    protected int decode(byte[] buffer, byte[] Y, byte[] U, byte[] V) {
        return AVPlayerLoad.H264decoderFrameEx(h264handle, buffer, 0, buffer.length, getDecWidth(), getDecHeight(), Y, U, V);
    }


}
