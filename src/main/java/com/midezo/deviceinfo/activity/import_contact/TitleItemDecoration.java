/*
 * Draws alphabetical section headers for a contact list in a RecyclerView. getItemOffsets reserves
 * a gap of mTitleHeight above each item that starts a new letter group, and onDraw paints a header
 * into that gap. onDrawOver paints a pinned header for the first visible item, which the next
 * group's header pushes off the top. All three methods index mData by layout position, so the list
 * must match the adapter's order.
 */
package com.midezo.deviceinfo.activity.import_contact;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView item-decoration for showing section titles
 */
public class TitleItemDecoration extends RecyclerView.ItemDecoration {
    private static final String TAG = "TitleItemDecoration";
    private Paint mPaint;
    private Rect mBounds;
    private List<ContactModel> mData;

    /**
     * Header band height in pixels, converted from 32dp. At density 2.0 this is 64px.
     */
    private int mTitleHeight;
    /**
     * Static, so each new instance overwrites it for all instances. Each instance's own paint
     * keeps the size it was given at construction.
     */
    private static int mTitleTextSize;
    /**
     * Background of the pinned header drawn in onDrawOver. Inline headers use TITLE_BG_COLOR2
     * instead.
     */
    private static int TITLE_BG_COLOR = Color.parseColor("#FFF8F7F7");
    private static int TITLE_TEXT_COLOR = Color.parseColor("#FF666666");
    private static int TITLE_BG_COLOR2 = Color.parseColor("#FFFFFFFF");


    public TitleItemDecoration(Context context, List<ContactModel> data) {
        this.mData = data;

        mPaint = new Paint();
        mBounds = new Rect();
        mTitleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, context.getResources().getDisplayMetrics());
        mTitleTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics());
        mPaint.setTextSize(mTitleTextSize);
        mPaint.setAntiAlias(true);
    }


    /**
     * Draws inline headers only for attached children, so off-screen groups cost nothing.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        // left position of each decor item - keep in mind that right is recyclerView.width minus padding
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();


        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // get layout position for current item view
            int position = params.getViewLayoutPosition();
            // Skips views with no layout position, since RecyclerView.NO_POSITION is -1.
            if (position > -1) {
                if (position == 0) {
                    drawTitle(c, left, right, child, params, position);
                } else {
                    // A group starts where the letter differs from the previous item's letter.
                    // Items with null letters never get a header. This condition must stay
                    // identical to the one in getItemOffsets, or headers will overlap item
                    // content.
                    if (mData.get(position).getLetters() != null
                            && !mData.get(position).getLetters().equals(mData.get(position - 1).getLetters())) {
                        drawTitle(c, left, right, child, params, position);
                    }
                }
            }

        }
    }

    /**
     * The band fills the gap reserved above the child, from (top - topMargin - mTitleHeight) to
     * (top - topMargin). The text baseline sits (mTitleHeight/2 - textHeight/2) above the band's
     * bottom. With 64px bands and 20px-high text, the baseline is 22px above the bottom, which
     * roughly centres the glyphs.
     */
    private void drawTitle(Canvas c, int left, int right, View child, RecyclerView.LayoutParams params, int position) {
        mPaint.setColor(TITLE_BG_COLOR2);
        c.drawRect(left, child.getTop() - params.topMargin - mTitleHeight, right, child.getTop() - params.topMargin, mPaint);

        mPaint.setColor(TITLE_TEXT_COLOR);
        mPaint.getTextBounds(mData.get(position).getLetters(), 0, mData.get(position).getLetters().length(), mBounds);
        c.drawText(mData.get(position).getLetters(), child.getPaddingLeft(),
                child.getTop() - params.topMargin - (mTitleHeight / 2 - mBounds.height() / 2), mPaint);
    }

    /**
     * Runs after the items are drawn, so the pinned header covers whatever content scrolls under
     * the top padding. The cast requires a LinearLayoutManager.
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Get current position from layout-manager as linear-layout-manager
        LinearLayoutManager manager = (LinearLayoutManager) parent.getLayoutManager();
        int position = manager.findFirstVisibleItemPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }

        String title = mData.get(position).getLetters();
        //get viewHolder for this item
        RecyclerView.ViewHolder holder = parent.findViewHolderForLayoutPosition(position);
        View view = holder.itemView;
        boolean flag = false;
        // When the first visible item is the last one in its group and its bottom edge has risen
        // above mTitleHeight, the canvas is shifted up by the shortfall. For example, with top
        // -30, height 80 and a 64px header, the bottom is at 50 and the shift is -14. The next
        // group's header then appears to push this one out.
        if ((position + 1) < mData.size() && title != null && !title.equals(mData.get(position + 1).getLetters())) {
            //分类的最后一个Item,需要将当前的title推送出屏幕
            if ((view.getHeight() + view.getTop()) < mTitleHeight) {
                c.save();//保存画布当前的状态
                flag = true;
                c.translate(0, view.getHeight() + view.getTop() - mTitleHeight);
            }
        }

        // Draw title background
        mPaint.setColor(TITLE_BG_COLOR);
        // Drawn at the list's top padding, independent of scroll. Only the translate above moves
        // it.
        c.drawRect(
                parent.getPaddingLeft(),
                parent.getPaddingTop(),
                parent.getRight() - parent.getPaddingRight(),
                parent.getPaddingTop() + mTitleHeight,
                mPaint);

        mPaint.setColor(TITLE_TEXT_COLOR);
        mPaint.getTextBounds(title, 0, title.length(), mBounds);
        c.drawText(
                title,
                view.getPaddingLeft(),
                parent.getPaddingTop() + mTitleHeight - (mTitleHeight / 2 - mBounds.height() / 2),
                mPaint);
        // Restores only when save was called, keeping save and restore paired.
        if (flag) {
            c.restore();//恢复画布到之前保存的状态
        }
    }

    /**
     * Reserves the header gap at the top of the first item and of each item that starts a new
     * letter group. All other items get no offset.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        if (position > -1) {
            if (position == 0) {
                outRect.set(0, mTitleHeight, 0, 0);
            } else {
                if (mData.get(position).getLetters() != null && !mData.get(position).getLetters().equals(mData.get(position - 1).getLetters())) {
                    outRect.set(0, mTitleHeight, 0, 0);
                } else {
                    outRect.set(0, 0, 0, 0);
                }
            }
        }
    }
}
