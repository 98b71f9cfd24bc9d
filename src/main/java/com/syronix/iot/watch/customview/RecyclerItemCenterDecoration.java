/*
 * Pads every item equally on the left and right so that an item of its width sits centred in the
 * list.
 */
package com.syronix.iot.watch.customview;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向列表只有一项时让它居中：左右各留出 (列表宽 - 项宽) / 2。
 */
public class RecyclerItemCenterDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // A fixed layout width is used when set; MATCH_PARENT and WRAP_CONTENT are negative, so
        // those cases fall through to measuring the view unconstrained.
        int width = view.getLayoutParams() == null ? 0 : view.getLayoutParams().width;
        if (width <= 0) {
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            width = view.getMeasuredWidth();
        }
        // Example: a list 1080 px wide and an item 400 px wide give 340 px on each side; a wider
        // item clamps to 0.
        int side = Math.max(0, (parent.getWidth() - width) / 2);
        outRect.set(side, 0, side, 0);
    }
}
