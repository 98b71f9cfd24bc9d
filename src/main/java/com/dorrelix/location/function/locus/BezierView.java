/*
 * Draws a track as one smooth curve through screen points and reveals it step by step.
 * setPointList copies the points and rebuilds the path, and setLineSmoothness rebuilds it with a
 * new factor. startAnimation drives progress linearly from 0 to 1 and redraws at each step. onDraw
 * draws the optional bitmap first, then the leading fraction of the path's length, with a dot at
 * its tip.
 */
package com.dorrelix.location.function.locus;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * 轨迹动画：把屏幕上的点连成平滑的三次贝塞尔曲线，在 startAnimation 给出的时长内从起点画到终点，
 * 底图（地图截图）可选
 */
public class BezierView extends View {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final Path drawn = new Path();
    private final PathMeasure measure = new PathMeasure();
    private List<Point> points = new ArrayList<>();
    private Bitmap bitmap;
    private float smoothness = 0.16f;
    /**
     * Fraction of the path length that is drawn, from 0 to 1; the animator sets it, and it resets
     * to 0 when new points arrive.
     */
    private float progress;
    private ValueAnimator animator;

    public BezierView(Context context) {
        this(context, null);
    }

    public BezierView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        linePaint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
        dotPaint.setColor(Color.rgb(0xFF, 0x5E, 0x10));
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public void setPointList(List<Point> points) {
        // Copied so that later changes to the caller's list don't alter the path; null becomes an
        // empty list, which draws nothing but the bitmap.
        this.points = points == null ? new ArrayList<>() : new ArrayList<>(points);
        buildPath();
        progress = 0;
        invalidate();
    }

    /**
     * 0 为折线，越大越圆滑
     */
    public void setLineSmoothness(float smoothness) {
        this.smoothness = smoothness;
        buildPath();
        invalidate();
    }

    public void startAnimation(int duration) {
        // Any running animator is cancelled first, so two never update progress at once; duration
        // is in milliseconds.
        stopAnimation();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopAnimation() {
        // Cancelling leaves progress at its last value, so a partly drawn line stays on screen.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    public boolean isAnimating() {
        // Returns false after stopAnimation and also after the animation finishes on its own.
        return animator != null && animator.isRunning();
    }

    private void buildPath() {
        path.reset();
        if (points.isEmpty()) {
            return;
        }
        path.moveTo(points.get(0).x, points.get(0).y);
        for (int i = 1; i < points.size(); i++) {
            // Neighbours are clamped at the ends, so the first and last segments use their own
            // endpoint as the missing neighbour.
            Point prev = points.get(Math.max(i - 2, 0));
            Point from = points.get(i - 1);
            Point to = points.get(i);
            Point next = points.get(Math.min(i + 1, points.size() - 1));
            // Each control point follows the chord through the neighbouring points, scaled by
            // smoothness. With points (0,0), (100,0), (100,100) and a factor of 0.16, the first
            // segment gets c1 = (16,0) and c2 = (100-16, 0-16) = (84,-16). With 0, both control
            // points sit on the endpoints and the segment is straight.
            float c1x = from.x + smoothness * (to.x - prev.x);
            float c1y = from.y + smoothness * (to.y - prev.y);
            float c2x = to.x - smoothness * (next.x - from.x);
            float c2y = to.y - smoothness * (next.y - from.y);
            path.cubicTo(c1x, c1y, c2x, c2y, to.x, to.y);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, null);
        }
        if (points.isEmpty()) {
            return;
        }
        // Measured again on every draw because the path can be rebuilt between frames.
        measure.setPath(path, false);
        drawn.reset();
        float[] pos = new float[2];
        float length = measure.getLength() * progress;
        // Copies the first length units of the path into drawn; at progress 0.5 on a 300-pixel
        // path, 150 pixels are drawn.
        measure.getSegment(0, length, drawn, true);
        // When no position is available, such as for a single point whose path has no length, the
        // dot falls back to the first point.
        if (!measure.getPosTan(length, pos, null)) {
            pos[0] = points.get(0).x;
            pos[1] = points.get(0).y;
        }
        canvas.drawPath(drawn, linePaint);
        canvas.drawCircle(pos[0], pos[1], 6 * getResources().getDisplayMetrics().density, dotPaint);
    }
}
