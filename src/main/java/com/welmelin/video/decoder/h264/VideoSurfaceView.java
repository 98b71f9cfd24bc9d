/*
 * A SurfaceView that serves as the screen device for video: draw(Bitmap) scales each bitmap into a
 * destination rectangle on the surface, and draw(int) fills the surface with one color.
 * updateDispRect recomputes that rectangle whenever the surface size, the bitmap size or the
 * display mode changes; the rectangle and sizes are guarded by the SurfaceHolder lock. The surface
 * callbacks switch mEnabled so that nothing is drawn while no surface exists. Clicks cycle through
 * the three display modes, and each change is saved to shared preferences.
 */
package com.welmelin.video.decoder.h264;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

public class VideoSurfaceView extends SurfaceView 
                              implements SurfaceHolder.Callback,
                                         View.OnClickListener,
                                         VideoDevice.ScreenDevice
{
    private static final String TAG = "VideoSurfaceView";
    private static final boolean DEBUG = false;


    public static final int DISP_MODE_STANDARD = 1;
    public static final int DISP_MODE_BESTFIT = 2;
    public static final int DISP_MODE_FULLSCREEN = 3;

    private static final String PREF_FILENAME = "video_surface_view";
    private static final String PREF_DISP_MODE = "video_disp_mode";

    /**
     * Size of the last drawn bitmap; zero until the first frame.
     */
    private int decWidth;
    private int decHeight;
    private SurfaceHolder mSurfaceHolder;

    private boolean mEnabled;

    private int dispWidth;
    private int dispHeight;
    private int dispMode;
    private Rect mRect=new Rect();

    
    public VideoSurfaceView(Context context) {
        this(context,null);
    }

    public VideoSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        setKeepScreenOn(true);
        
        mEnabled = false;

        // The view is not laid out yet here, so these are normally 0; surfaceChanged supplies the
        // real size.
        dispWidth = getWidth();
        dispHeight = getHeight();

        mSurfaceHolder = getHolder();
        
        readDispModeFromPrefrences(DISP_MODE_FULLSCREEN);

        mSurfaceHolder.addCallback(this);
    }
    


    /**
     * Returns without drawing when the display is disabled, the bitmap is null or no canvas can be
     * locked.
     */
    private void drawFrame(Bitmap map) {

        if (!isDisplayEnabled()) {
            return;
        }

        if (map == null) {
            return;
        }

        Canvas canvas = mSurfaceHolder.lockCanvas();
        if (canvas == null) {
            return;
        }
        // Runs before drawing so the rectangle already matches this bitmap's size.
        setDecSize(map.getWidth(), map.getHeight());
        // Clears to black so the areas outside the rectangle do not keep old content.
        canvas.drawColor(Color.BLACK);
        canvas.drawBitmap(map, null, getDispRect(), null);
        mSurfaceHolder.unlockCanvasAndPost(canvas);

    }

    
    public void onClick(View v) {
        // Cycles standard, best fit, full screen and back to standard; any other value also goes
        // to standard.
        if (dispMode == DISP_MODE_STANDARD) {
            setDispMode(DISP_MODE_BESTFIT);
        } else if (dispMode == DISP_MODE_BESTFIT) {
            setDispMode(DISP_MODE_FULLSCREEN);
        } else {
            setDispMode(DISP_MODE_STANDARD);
        }
    }

    public void surfaceCreated(SurfaceHolder holder) {
        setDisplayEnabled(true);

        setBackgroundResource(android.R.color.transparent);
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        setSurfaceSize(width, height);

    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        setDisplayEnabled(false);
    }

    public void setDispMode(int mode) {
        // Returns early on the same mode, so unchanged clicks do not rewrite preferences.
        if (mode == dispMode) return;

        synchronized(mSurfaceHolder) {
        	dispMode = mode;
        }

        updateDispRect();

        writeDispModeToPrefrences();
    }

    public int getDispMode() {
        synchronized(mSurfaceHolder) {
            return dispMode;
        }
    }

    // The stored mode is not read; full screen is always used.
    private void readDispModeFromPrefrences(int defaultMode) {
    	dispMode = DISP_MODE_FULLSCREEN;
    }

    private void writeDispModeToPrefrences() {
        SharedPreferences perf = getContext().getSharedPreferences(PREF_FILENAME,
                                                                   Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = perf.edit();
        editor.putInt(PREF_DISP_MODE, dispMode);
        // commit() writes synchronously on the calling thread.
        editor.commit();
    }


    private void setSurfaceSize(int width, int height) {
        if (width == dispWidth && height == dispHeight) return;

        synchronized(mSurfaceHolder) {
            dispWidth = width;
            dispHeight = height;
        }

        updateDispRect();
    }


    /**
     * Called on every frame but recomputes the rectangle only when the bitmap size changes.
     */
    private void setDecSize(int width, int height) {
        if (decWidth == width && decHeight == height) return;

        decWidth = width;
        decHeight = height;

        updateDispRect();
    }

    /**
     * Synchronizes on the view itself, a separate lock from the SurfaceHolder.
     */
    private synchronized boolean isDisplayEnabled() {
        return mEnabled;
    }

    private synchronized void setDisplayEnabled(boolean enable) {
        mEnabled = enable;
    }

    public void clearSurfaceRect(int color) {
        if (!isDisplayEnabled()) {
            return;
        }

        Canvas canvas = mSurfaceHolder.lockCanvas();
        if (canvas == null) {
            return;
        }

        synchronized(mSurfaceHolder) {
            canvas.drawColor(color);
        }
        mSurfaceHolder.unlockCanvasAndPost(canvas);
    }


	@Override
	public void draw(Bitmap bitmap) {
		drawFrame(bitmap);
	}


	@Override
	public void draw(int what) {
		clearSurfaceRect(what);
	}

    private void updateDispRect() {
        int left = 0;
        int top = 0;
        int right = 0;
        int bottom = 0;
        // An unknown mode falls through to standard.
        switch(dispMode) {
        default:
        case DISP_MODE_STANDARD:
            // Standard centers the image at its own size. For example, a 480x800 bitmap on
            // 1080x1920 gives left 300, top 560, right 779 and bottom 1359; when the surface is
            // smaller, the offset stays 0.
            if (dispWidth > decWidth) {
                left = (dispWidth - decWidth) >> 1;
            }
            if (dispHeight > decHeight) {
                top = (dispHeight - decHeight) >> 1;
            }
            right = left + decWidth - 1;
            bottom = top + decHeight - 1;
            break;
        case DISP_MODE_BESTFIT:
        	// Best fit scales by 2.5 and then shrinks to the surface, keeping the aspect ratio.
        	// For example, 480x800 first becomes 1200x2000, which is wider than 1080; width 1080
        	// then gives height 1080*800/480 = 1800, so left 0, top 60, right 1079, bottom 1859.
        	// With a zero surface size, no shrinking happens.
        	double sizeF = 1.0 * 5 / 2;
            int perferWidth = (int)(sizeF * decWidth);
            int perferHeight = (int)(sizeF * decHeight);
            if (dispWidth != 0 && dispHeight != 0) {
                if (perferWidth > dispWidth || perferHeight > dispHeight) {
                    perferWidth = dispWidth;
                    perferHeight = (perferWidth * decHeight) / decWidth;

                    if (perferHeight > dispHeight) {
                        perferHeight = dispHeight;
                        perferWidth = (perferHeight * decWidth) / decHeight;
                    }
                }
            }
            left = (dispWidth - perferWidth) >> 1;
            top = (dispHeight - perferHeight) >> 1;
            right = left + perferWidth - 1;
            bottom = top + perferHeight - 1;
            break;
        case DISP_MODE_FULLSCREEN:
        	// Full screen stretches the image over the whole surface and ignores its aspect ratio.
        	left = 0;
        	top = 0;
            right = dispWidth - 1;
            bottom = dispHeight - 1;
            break;
        }

        synchronized(mSurfaceHolder) {
            // A new Rect is assigned, not mutated, so a rectangle already returned by getDispRect
            // never changes under a draw.
            mRect = new Rect(left, top, right, bottom);
        }
    }


    private Rect getDispRect() {
        synchronized(mSurfaceHolder) {
            return mRect;
        }
    }

}
