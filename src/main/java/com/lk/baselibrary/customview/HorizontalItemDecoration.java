/*
 * Converts a dp gap to pixels once in the constructor and applies it as item offsets each time the
 * RecyclerView lays out its items.
 */
package com.lk.baselibrary.customview;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向列表的间距：每项左侧留 space(dp)，includeEdge 时最后一项右侧也留。
 */
public class HorizontalItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final boolean includeEdge;

    public HorizontalItemDecoration(int spaceDp, Context context, boolean includeEdge) {
        // Rounds to the nearest pixel: 8 dp at density 2.75 is 22.0, plus 0.5 gives 22.5, which
        // truncates to 22.
        this.space = (int) (spaceDp * context.getResources().getDisplayMetrics().density + 0.5f);
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        outRect.left = space;
        // Only the item at the adapter's last position gets the right gap, for example position 4
        // in a list of 5.
        if (includeEdge && position == count - 1) {
            outRect.right = space;
        }
    }
}
