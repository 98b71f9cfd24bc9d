/*
 * A RecyclerView decoration for a four-column grid. It reserves mDividerHeight pixels on the right
 * and bottom of every item and paints bars into the bottom gap of every row except the last.
 */
package com.syronix.iot.watch.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class GridDecoration extends RecyclerView.ItemDecoration {
    private Paint mDividerPaint;
    private int color;
    private int mDividerHeight;
    /**
     * color is a color resource, resolved once here into the paint. mDividerHeight is used
     * directly as a pixel size.
     */
    public GridDecoration(Context context, @ColorRes int color, int mDividerHeight) {
        mDividerPaint = new Paint();
        mDividerPaint.setColor(ContextCompat.getColor(context,color));
        this.mDividerHeight = mDividerHeight;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        drawHorizopntal(c, parent);
    }
    private void drawVertical(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        Log.d("verticalLine", "verticalLine:" + childCount);
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;
            final int leftDecorationWidth = child.getRight() + params.rightMargin;
            final int rightDecorationWidth = leftDecorationWidth + mDividerHeight;
            int rowAt = i + 1;
            int columnAt = 3;
            if (rowAt >= columnAt && rowAt / columnAt == 0) {
                continue;
            }
            c.drawRect(leftDecorationWidth, top, rightDecorationWidth, bottom, mDividerPaint);
        }
    }

    /**
     * 在每个Item底部绘制分隔线,最后一行不绘制
     *
     * @param c
     * @param parent
     */
    private void drawHorizopntal(Canvas c, RecyclerView parent) {
        // This counts only the attached children, so "last row" means the last row currently laid
        // out, not the adapter's last row.
        final int childCount = parent.getChildCount();
        Log.d("verticalLine", "HorizopntalLine:" + childCount);

        int column = childCount / 4;
        int lastColumnItemCount = childCount % 4;
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getLeft() - params.leftMargin;
            // The bar is stretched into the item's right-side gap so that bars from neighboring
            // columns meet. For a child whose right edge is 200, with a divider of 2 and no
            // margin, the bar ends at 202.
            int right = child.getRight() + mDividerHeight + params.rightMargin;

            // The bar is drawn inside the bottom offset that getItemOffsets reserves.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDividerHeight;
            // The bar is skipped for the last row, full or partial. With 10 children that is row 2
            // (children 8..9), while rows 0 and 1 still get bars. Under 4 children, row 0 is the
            // last row and no bar is drawn.
            int mRowIndex = i / 4;
            if (mRowIndex != (childCount - 1) / 4) {


                c.drawRect(left, top, right, bottom, mDividerPaint);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Every item gets the same offsets, including the last column and the last row, so gaps
        // are reserved even where no bar is drawn.
        outRect.right = mDividerHeight;
        outRect.bottom = mDividerHeight;
    }

}
