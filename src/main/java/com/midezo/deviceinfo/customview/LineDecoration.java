/*
 * Draws a flat band under list rows and reserves the same space for it. getItemOffsets and onDraw
 * both ask hasLine, so the gap left under a row and the band painted into it always match. The
 * band runs across the list minus its padding and the two margins.
 */
package com.midezo.deviceinfo.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider of the given colour and height (px) under the rows of a vertical list, inset by the
 * left and right margins; the last row gets one only when needFinalLine is true (the default).
 */
public class LineDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int height;
    /**
     * Both margins default to 0, so the band spans the full padded width until they are set.
     */
    private int marginLeft;
    private int marginRight;
    private boolean finalLine = true;

    public LineDecoration(Context context, int color, int height) {
        this.height = height;
        paint.setColor(color);
    }

    public void setMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
    }

    public void setMarginRight(int marginRight) {
        this.marginRight = marginRight;
    }

    public void needFinalLine(boolean need) {
        this.finalLine = need;
    }

    /**
     * Every row gets a line when finalLine is set; otherwise only rows before the last do. With 5
     * items the last row has position 4, and 4 < 4 is false, so it gets neither gap nor line.
     */
    private boolean hasLine(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        return finalLine || position < count - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom is offset, by the band height, which pushes the next row down.
        outRect.set(0, 0, 0, hasLine(view, parent) ? height : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (hasLine(child, parent)) {
                // The top edge is the child's bottom, so the band fills the gap reserved in
                // getItemOffsets.
                c.drawRect(parent.getPaddingLeft() + marginLeft, child.getBottom(),
                        parent.getWidth() - parent.getPaddingRight() - marginRight, child.getBottom() + height, paint);
            }
        }
    }
}
