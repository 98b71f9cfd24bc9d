/*
 * Draws four bars. While running, each onDraw advances a frame counter and schedules another draw
 * 200 ms later, so each bar cycles through quarter, half, three-quarter and full height. stop()
 * clears running, so the next draw shows every bar at half height and schedules nothing more.
 */
package com.midezo.deviceinfo.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Bars of a playing sound: start() animates them, stop() holds them still.
 */
public class AudioWaveView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean running;
    private int frame;

    public AudioWaveView(Context context) {
        this(context, null);
    }

    public AudioWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#FF5E10"));
    }

    public void start() {
        running = true;
        invalidate();
    }

    public void stop() {
        running = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int bars = 4;
        // Bars and gaps are each width/8 wide, so bar i starts at 2·i·w; with 80 px, bars start at
        // 0, 20, 40 and 60.
        float w = getWidth() / (bars * 2f);
        for (int i = 0; i < bars; i++) {
            // Example: with frame 5, bar 2 gives (5+2)%4+1 = 4, so 4/4 is full height; bar 3 gives
            // (8%4)+1 = 1, a quarter.
            float h = getHeight() * (running ? ((frame + i) % bars + 1) / (float) bars : 0.5f);
            canvas.drawRect(i * 2 * w, getHeight() - h, i * 2 * w + w, getHeight(), paint);
        }
        // The animation lives only in this check; once running is false, no further frame is
        // posted.
        if (running) {
            frame++;
            postInvalidateDelayed(200);
        }
    }
}
