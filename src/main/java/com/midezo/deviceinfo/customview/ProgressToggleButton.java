/*
 * Draws a stroked arc as a progress ring and keeps a checked flag that a click toggles. A click
 * calls setChecked, which repaints, and then passes the new state to the listener; setProgress
 * also repaints.
 */
package com.midezo.deviceinfo.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Play/pause toggle with a progress ring (0..100). A tap flips the checked state and tells the
 * listener.
 */
public class ProgressToggleButton extends View {

    public interface onCheckChangesListener {
        void onCheckChange(boolean isChecked);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean checked;
    /**
     * Expected range is 0..100; setProgress stores any value unchanged.
     */
    private int progress;
    private onCheckChangesListener listener;

    public ProgressToggleButton(Context context) {
        this(context, null);
    }

    public ProgressToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        // The state is flipped before the listener runs, so the callback receives the new value.
        setOnClickListener(v -> {
            setChecked(!checked);
            if (listener != null) {
                listener.onCheckChange(checked);
            }
        });
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public boolean isChecked() {
        return checked;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void reset() {
        setProgress(0);
    }

    public void setOnCheckChangesListener(onCheckChangesListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The radius is half the shorter side minus 4 px, the stroke width, so the stroke stays
        // inside the view; 100×80 gives r = 36.
        float r = Math.min(getWidth(), getHeight()) / 2f - 4;
        RectF box = new RectF(getWidth() / 2f - r, getHeight() / 2f - r, getWidth() / 2f + r, getHeight() / 2f + r);
        // The colour is picked from the View's selected state.
        paint.setColor(isSelected() ? Color.parseColor("#FF5E10") : Color.GRAY);
        // The arc starts at -90°, which is 12 o'clock, and sweeps clockwise; progress 25 gives
        // 90°, a quarter ring.
        canvas.drawArc(box, -90, 360f * progress / 100f, false, paint);
    }
}
