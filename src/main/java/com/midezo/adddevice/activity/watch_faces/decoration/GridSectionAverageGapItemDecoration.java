/*
 * Gives every grid item the same offset on all four sides, regardless of position or span. Each
 * side is half the gap plus half the edge padding, each converted from dp to whole pixels.
 */
package com.midezo.adddevice.activity.watch_faces.decoration;

import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格列表的间距（dp）：条目之间gapH/gapV，四周sectionEdgeH/sectionEdgeV。
 */
public class GridSectionAverageGapItemDecoration extends RecyclerView.ItemDecoration {
    private final float gapHorizontalDp;
    private final float gapVerticalDp;
    private final float sectionEdgeHPaddingDp;
    private final float sectionEdgeVPaddingDp;

    public GridSectionAverageGapItemDecoration(float gapHorizontalDp, float gapVerticalDp,
                                               float sectionEdgeHPaddingDp, float sectionEdgeVPaddingDp) {
        this.gapHorizontalDp = gapHorizontalDp;
        this.gapVerticalDp = gapVerticalDp;
        this.sectionEdgeHPaddingDp = sectionEdgeHPaddingDp;
        this.sectionEdgeVPaddingDp = sectionEdgeVPaddingDp;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // At density 2 with gapHorizontalDp 8 and sectionEdgeHPaddingDp 16, px gives 16 and 32 and
        // the halves are 8 and 16, so left and right are 24px each and two neighbours sit 48px
        // apart.
        int gapH = px(view, gapHorizontalDp) / 2;
        int gapV = px(view, gapVerticalDp) / 2;
        outRect.set(gapH + px(view, sectionEdgeHPaddingDp) / 2, gapV + px(view, sectionEdgeVPaddingDp) / 2,
                gapH + px(view, sectionEdgeHPaddingDp) / 2,
                gapV + px(view, sectionEdgeVPaddingDp) / 2);
    }

    /**
     * The cast truncates toward zero, so 1.5dp at density 1.5 gives 2.25 and then 2px.
     */
    private static int px(View view, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, view.getResources().getDisplayMetrics());
    }
}
