/*
 * Runs a background thread that reads encoded video frames from the shared SyncReadAVData source,
 * decodes each one to ARGB pixels, optionally rotates the result and passes the bitmap to a
 * VideoDevice for drawing. start() creates the thread; stop() signals it, waits for it to end and
 * then clears the queued video. reSet() raises two volatile flags that the thread checks at the
 * top of each pass to close and reopen the decoder and device. Frame pacing uses decodeTime, which
 * the thread writes after each drawn frame and sleepTime() reads.
 */
package com.welmelin.video.decoder.h264;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.welmelin.video.PhoneManager;
import com.welmelin.video.avdata.SyncReadAVData;
import com.welmelin.video.tlv.message.VideoData;

import org.tmoonslf4j.Logger;
import org.tmoonslf4j.LoggerFactory;

public class AVPlayBack {
	
	private final static boolean DEBUG = false;
	private static final String TAG = "AVPlayBack";
    private Logger logger = LoggerFactory.getLogger(getClass());
	private VideoThread mVideoThread;

	/**
	 * Starts true in the constructor; start() and stop() check and flip it so repeated calls do
	 * nothing.
	 */
	private boolean mStoped = false;

	/**
	 * Set by reSet() on the caller's thread and cleared by the video thread once the decoder has
	 * been reopened.
	 */
	private volatile boolean mIsResetVideo = false;

	private volatile boolean mIsResetStream = false;

	/**
	 * Milliseconds from reading a frame to finishing its draw, covering decode, bitmap creation
	 * and drawing; it is updated only when a frame is actually drawn.
	 */
	private long decodeTime;

	private VideoDevice mVideoD;
	
	
	public AVPlayBack(VideoDevice vd){
		mVideoD = vd;
		mStoped = true;
	}
	
	
	/**
	 * Aims for about 100 ms per frame. For example, decodeTime 40 gives 60 ms, or (60*3)/5 = 36 ms
	 * when speedup is set; 100 gives 0 through the else branch, and 150 gives 0 directly.
	 */
	public long sleepTime(){
		if(decodeTime > 100)
			return 0;
		else{
			if(SyncReadAVData.getInstance().speedup){
				return (100 - decodeTime)*3/5;
			}else{
				return 100 - decodeTime;
			}
		}
	}

	public void reSet() {
		if(mStoped)
			return;
			
		// The stream flag is written before the video flag, so when the thread sees mIsResetVideo
		// it also sees the stream request.
		mIsResetStream = true;
		mIsResetVideo = true;
	}
	
	public void start(){
		if(mStoped){
			mStoped = false;
			
			// A new thread is made on every start because a finished Thread cannot be run again.
			mVideoThread = new VideoThread();
			mVideoThread.start();

		}
	}
	
	

	public void stopScreen() {
		mVideoD.stop();
	}


	public void startScreen() {
		mVideoD.start();
	}


	public void stop() {
		if(mStoped)
			return;
		
		
		try {
			mVideoThread.setStoping();
			// Blocks the caller until the loop sees isStop and closes the device and decoder,
			// which can take as long as the current sleep. An interrupted join is only printed,
			// and cleanup still goes on.
			mVideoThread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		// Runs after the join, so the thread cannot read video again after the data is cleared.
		SyncReadAVData.getInstance().clearVideoData();
		mStoped = true;
		mIsResetVideo = false;
		mIsResetStream = false;
	}

	public boolean isStoped(){
		return mStoped;
	}

	public void clearSurfaceRect() {
		mVideoD.drawColor(0xff000000);
	}


	public void setSurfaceView(VideoDevice.ScreenDevice screenDevice) {
		mVideoD.setScreenDevice(screenDevice);
	}

	public void setEventListener(SyncReadAVData.SyncEventListener eventListener) {
		
	}
	
	
	public class VideoThread extends Thread{
		private volatile boolean isStop = false;
		private long lasttime;
		/**
		 * Each thread owns its decoder, so a restart begins with a fresh instance.
		 */
		private final VideoDecoder mVideoDecoder = new H264Decoder();

		public void setStoping(){
			isStop = true;
		}

		public void run() {
			

			VideoData video;

	    	// The size is set before open() because opening passes the stored width and height to
	    	// the native decoder.
	    	mVideoDecoder.setDecodeSize(PhoneManager.remotewidth,PhoneManager.remoteheight);
			mVideoDecoder.open();
			long time = System.currentTimeMillis();
			lasttime = time;
			mVideoD.start();
			
			while (!isStop) {
				
				if (mIsResetVideo) {	
					// Order matters: the device stops and the decoder closes before any stream
					// reset, then both reopen. The flag is cleared last.
					mVideoD.stop();
					mVideoDecoder.close();
					if(mIsResetStream){
						SyncReadAVData.getInstance().reset();
						mIsResetStream = false;
					}
					mVideoDecoder.open();
					mVideoD.start();
					mIsResetVideo = false;
				}

				video = SyncReadAVData.getInstance().readVideoData();

				
				if (video != null) {
					int result = 0;
					
					
					long l1 = System.currentTimeMillis();
					try {
						// Decodes into the decoder's own pixel array. A result of 1, or an
						// exception, goes straight to the next read with no draw and no sleep.
						result = mVideoDecoder.decodeFrame(video.videoData, mVideoDecoder.getPixels());
						logger.info(TAG, "run: decode bitmap ===========  consumed = " + result + "  data.seq ="+video.seq);
						if(result == 1){
							continue;
						}
					}catch(Exception e1){
						e1.printStackTrace();
						continue;
					}
					
					Bitmap frame= null;
					try{
						Matrix matrix = new Matrix(); 
					    matrix.reset();  
				    	matrix.postRotate(PhoneManager.RTATION); 
				    	// Copies the pixels into a new bitmap, so the pixel array must hold at
				    	// least remotewidth*remoteheight values. Rotation is applied only when
				    	// remoteisFucPhone() is true.
				    	frame= Bitmap.createBitmap(mVideoDecoder.getPixels(),
										    		PhoneManager.remotewidth,
										    		PhoneManager.remoteheight,
									                Bitmap.Config.ARGB_8888);
				    	if(PhoneManager.getInstance().remoteisFucPhone()){
					    	Bitmap fc = Bitmap.createBitmap(frame,0,0,frame.getWidth(),frame.getHeight(),  matrix, true); 
				    		frame = fc;
				    	}
					}catch(Exception e2){
						e2.printStackTrace();
						frame = null;
					}


					if(frame != null){
						mVideoD.drawFrame(frame);	

						
						lasttime = System.currentTimeMillis();
						// If bitmap creation failed, decodeTime keeps its previous value.
						decodeTime = (lasttime - l1);
					}

					logger.info("wlf", "run: H264 decoder time = " + decodeTime);
						
			    	
					try {
						Thread.sleep(sleepTime());
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					
				}else{
					// With no data, the thread yields and polls again at once instead of sleeping.
					Thread.yield();
				}
				
		
					
			}
			
			// Runs once the loop ends, so the device and decoder are released on the thread that
			// used them.
			mVideoD.stop();
			mVideoDecoder.close();
			
		}
	}



}
