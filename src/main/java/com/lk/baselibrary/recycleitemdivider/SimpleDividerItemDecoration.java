/*
 * Reserves a strip of the given pixel height beneath every row and paints it in a fixed light
 * grey, inset by the list's horizontal padding.
 */
package com.lk.baselibrary.recycleitemdivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Light grey line of the given height (px) under each row of a vertical list.
 */
public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int height;

    public SimpleDividerItemDecoration(Context context, int height) {
        this.height = height;
        paint.setColor(Color.parseColor("#F0F0F0"));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Adding height to the bottom offset opens the gap that onDraw fills; with height 0
        // nothing is reserved and the drawn rect is empty.
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Spans from the left padding to width minus right padding, e.g. width 1080 with 16 px
            // padding on each side gives x 16 to 1064, and runs from the child's bottom edge down
            // by height.
            c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
                    child.getBottom() + height, paint);
        }
    }
}
