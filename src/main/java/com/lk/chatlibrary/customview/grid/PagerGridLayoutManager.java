/*
 * Places items in pages of rows × cols equal cells, each page the padded width or height of the
 * view, and scrolls on one axis. Layout re-places every item from its index and the shared offset;
 * scrollBy clamps that offset, and the scroll overrides shift the children by what it consumed.
 * rows and cols must be above zero because layout and paging divide by them.
 */
package com.lk.chatlibrary.customview.grid;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 分页网格：每页 rows 行 cols 列，页与页横向（orientation 1）或纵向（0）排开，可滑动翻页。
 */
public class PagerGridLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    private final int rows;
    private final int cols;
    private final int orientation;
    /**
     * Pixels scrolled from page 0 along the scroll axis; scrollBy keeps this between 0 and (pages
     * - 1) × page size.
     */
    private int offset;

    public PagerGridLayoutManager(int rows, int cols, int orientation) {
        this.rows = rows;
        this.cols = cols;
        this.orientation = orientation;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int pageHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int cellWidth = pageWidth() / cols;
        int cellHeight = pageHeight() / rows;
        // Nothing is laid out before the view has a size, or when padding leaves less than one
        // pixel per cell.
        if (cellWidth <= 0 || cellHeight <= 0) {
            return;
        }
        for (int i = 0; i < state.getItemCount(); i++) {
            // Example: rows 2 and cols 4 give 8 cells per page; item 11 lands on page 1 at index
            // 3, which is column 3 of row 0.
            int page = i / (rows * cols);
            int index = i % (rows * cols);
            int left = getPaddingLeft() + index % cols * cellWidth;
            int top = getPaddingTop() + index / cols * cellHeight;
            if (orientation == HORIZONTAL) {
                left += page * pageWidth() - offset;
            } else {
                top += page * pageHeight() - offset;
            }
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, pageWidth() - cellWidth, pageHeight() - cellHeight);
            layoutDecoratedWithMargins(child, left, top, left + cellWidth, top + cellHeight);
        }
    }

    private int pages() {
        // Ceiling division: 9 items at 8 per page give 2 pages, and 0 items give 0 pages.
        return (getItemCount() + rows * cols - 1) / (rows * cols);
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == VERTICAL;
    }

    private int scrollBy(int delta, int pageSize) {
        int max = Math.max(0, (pages() - 1) * pageSize);
        // Example: with 2 pages of 1000 px, offset 900 and delta 300, consumed is 100 and offset
        // becomes 1000; with offset 50 and delta -200, consumed is -50.
        int consumed = Math.max(-offset, Math.min(delta, max - offset));
        offset += consumed;
        return consumed;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int consumed = scrollBy(dx, pageWidth());
        offsetChildrenHorizontal(-consumed);
        return consumed;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int consumed = scrollBy(dy, pageHeight());
        offsetChildrenVertical(-consumed);
        return consumed;
    }
}
