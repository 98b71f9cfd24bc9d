/*
 * Draws a colored header band with a centered title above the first item of each run of
 * consecutive RecyclerView items that share a title, taking the titles from a Decoration list
 * indexed by adapter position. getItemOffsets reserves mDecorationHeight pixels above such items,
 * and onDraw paints into that gap. Both use getGroupTitle and isFirstInGroup, so the list must
 * line up one-to-one with adapter positions. A list swapped in through setDecorationList is used
 * from the next layout and draw pass. Separate helpers build GradientDrawables with chosen rounded
 * corners and draw them into given bounds.
 */
package com.dorrelix.mine.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrelix.mine.bean.Decoration;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.utils.DisplayUtil;
import com.lk.baselibrary.utils.LogUtil;

import java.util.List;

public class DateDecoration extends RecyclerView.ItemDecoration {
    private TextPaint mTextPaint;
    private  int mDecorationHeight;
    private Paint mDecorationPaint;
    /**
     * Distance from the band's bottom edge up to the text baseline. It is computed once in the
     * constructor from the paint's metrics and the band height.
     */
    private float mTextOffset;

    public static final String TITLE_NULL = "TITLE_NULL";
    public static final String ID_NULL = "ID_NULL";
    /**
     * Corner radius in pixels used by generateDrawable for every rounded corner.
     */
    private float radius = 30.0000F;
    /**
     * Fill color for generateDrawable; the two-argument overload overwrites it, and later
     * one-argument calls keep that value.
     */
    private int color = 0xffff0000;
    private List<Decoration> mDecorationList;

    public DateDecoration(Context context, List<Decoration> decorationList, @ColorRes int decorationBgColor, int decorationHeight, @ColorRes int decorationTextColor, float decorationTextSize) {
        mDecorationList = decorationList;
        mDecorationHeight = decorationHeight;
        mDecorationPaint = new Paint();
        mDecorationPaint.setColor(ContextCompat.getColor(MyApplication.getContext(),decorationBgColor));
        mTextPaint = new TextPaint();
        mTextPaint.setColor(ContextCompat.getColor(MyApplication.getContext(),decorationTextColor));
        mTextPaint.setTextSize(decorationTextSize);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextAlign(Paint.Align.LEFT);

        // mDecorationHeight / 2 is integer division. For example, descent 6, height 100 and text
        // size 40 give 3 + 50 - 20 = 33, so the baseline sits 33 px above the band's bottom.
        mTextOffset = mTextPaint.getFontMetrics().descent / 2 + mDecorationHeight / 2 - mTextPaint.getTextSize() / 2;
    }

    public void setDecorationList(List<Decoration> decorationList) {
        mDecorationList = decorationList;
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
        int childCount = parent.getChildCount();
        // The band spans the parent's width inside its horizontal padding.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < childCount; i++) {
            View childView = parent.getChildAt(i);
            // A child being removed can report NO_POSITION (-1); getGroupTitle returns null for
            // it, so no band is drawn.
            int position = parent.getChildAdapterPosition(childView);
            String title = this.getGroupTitle(position);
            // Measured width is used to center the text horizontally; it is 0 when there is no
            // title.
            float textWidth = TextUtils.isEmpty(title) ? 0 : Layout.getDesiredWidth(title, mTextPaint);
            if (!TextUtils.isEmpty(title) && isFirstInGroup(position)) {
                DisplayUtil.dip2px(childView.getContext(), 20.0000F);

                // The band fills the mDecorationHeight gap that getItemOffsets left above this
                // child.
                float top = childView.getTop() - mDecorationHeight;
                float bottom = childView.getTop();

                Rect rect = new Rect(left , (int) (top), right, (int) (bottom));
                canvas.drawRect(rect, mDecorationPaint);

                // Starting the text at centerX minus half its width centers it; bottom -
                // mTextOffset gives the baseline.
                canvas.drawText(title, rect.centerX() - textWidth /2, bottom - mTextOffset, mTextPaint);
                LogUtil.e("left="+left+",right="+right+",top="+(int) top+",bottom="+(int) bottom);
            }
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Offsets must use the same position and title rules as onDraw, or the band would overlap
        // items or leave empty gaps.
        int position = parent.getChildAdapterPosition(view);
        String title = getGroupTitle(position);
        if (TextUtils.isEmpty(title)) {
            return;
        }
        // Items that continue a group get no top offset, so only group starts are pushed down.
        if (isFirstInGroup(position)) {
            outRect.top = mDecorationHeight;
        }
    }

    /**
     * 判断是否在当前的一组里，如果是，顶部空出区域，绘制顶部色块和文字
     *
     * @param position 当前item在整个datas的位置
     * @return true 当前item在当前组的第一个位置 false 当前item在当前组的非第一个位置
     */
    private boolean isFirstInGroup(int position) {
        // Position 0 always starts a group. Otherwise titles [A, A, B] put headers at positions 0
        // and 2.
        if (position == 0) {
            return true;
        } else {
            String prevTitle = getGroupTitle(position - 1);
            String currentTitle = getGroupTitle(position);
            // A null title on either side, from an out-of-range position, does not count as a
            // group start.
            if (prevTitle != null && currentTitle != null) {
                return !prevTitle.equals(currentTitle);
            } else {
                return false;
            }
        }
    }

    private String getGroupTitle(int position) {
        // Returns null for an empty list, a negative position or a position past the end, so
        // callers never index out of bounds.
        if (mDecorationList.size() != 0 && position < mDecorationList.size() && position >= 0) {
            return mDecorationList.get(position).getTitle();
        } else {
            return null;
        }
    }

    /**
     * Bounds must be set before draw, since a drawable paints within its current bounds.
     */
    private void boundAndDraw(Canvas c, int start, int end, Drawable drawable, int top, int bottom) {
        drawable.setBounds(start, top, end, bottom);
        drawable.draw(c);
    }

    private Drawable generateDrawable(int pos, int color) {
        this.color = color;
        return generateDrawable(pos);
    }

    /**
     * @param pos 0：左上角，1：右上角，2：右下角，3：左下角，4：上边两个角，5：下边两个角，6：四个角，其他：不要圆角
     */
    private Drawable generateDrawable(int pos) {
        GradientDrawable normal = new GradientDrawable();
        normal.setColor(color);

        // The eight values are x/y radius pairs in the order top-left, top-right, bottom-right,
        // bottom-left, which is how GradientDrawable.setCornerRadii reads them.
        switch (pos) {
            case 0: {
                float[] rids = new float[8];
                rids[0] = rids[1] = radius;//左上X Y
                rids[2] = 0;
                rids[3] = 0;//右上X Y
                rids[4] = 0;
                rids[5] = 0;//右下X Y
                rids[6] = 0;
                rids[7] = 0;//左下X Y
                normal.setCornerRadii(rids);
                break;
            }
            case 1: {
                float[] rids = new float[8];
                rids[0] = 0;
                rids[1] = 0;
                rids[2] = rids[3] = radius;
                rids[4] = 0;
                rids[5] = 0;
                rids[6] = 0;
                rids[7] = 0;
                normal.setCornerRadii(rids);
                break;
            }
            case 2: {
                float[] rids = new float[8];
                rids[0] = 0;
                rids[1] = 0;
                rids[2] = 0;
                rids[3] = 0;
                rids[4] = rids[5] = radius;
                rids[6] = 0;
                rids[7] = 0;
                normal.setCornerRadii(rids);
                break;
            }
            case 3: {
                float[] rids = new float[8];
                rids[0] = 0;
                rids[1] = 0;
                rids[2] = 0;
                rids[3] = 0;
                rids[4] = 0;
                rids[5] = 0;
                rids[6] = rids[7] = radius;
                normal.setCornerRadii(rids);
                break;
            }
            case 4: {
                float[] rids = new float[8];
                rids[0] = radius;
                rids[1] = radius;
                rids[2] = radius;
                rids[3] = radius;
                rids[4] = 0;
                rids[5] = 0;
                rids[6] = 0;
                rids[7] = 0;
                normal.setCornerRadii(rids);
                break;
            }
            case 5: {
                float[] rids = new float[8];
                rids[0] = 0;
                rids[1] = 0;
                rids[2] = 0;
                rids[3] = 0;
                rids[4] = radius;
                rids[5] = radius;
                rids[6] = radius;
                rids[7] = radius;
                normal.setCornerRadii(rids);
                break;
            }
            case 6: {
                float[] rids = new float[8];
                rids[0] = radius;
                rids[1] = radius;
                rids[2] = radius;
                rids[3] = radius;
                rids[4] = radius;
                rids[5] = radius;
                rids[6] = radius;
                rids[7] = radius;
                normal.setCornerRadii(rids);
                break;
            }
            default:
                // Eight zeros give square corners for any pos outside 0 to 6.
                normal.setCornerRadii(new float[]{0, 0, 0, 0, 0, 0, 0, 0});
                break;
        }
        return normal;
    }

}
