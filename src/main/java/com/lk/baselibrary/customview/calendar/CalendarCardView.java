/*
 * Draws one month as a grid of day numbers in seven columns, Sunday first, and reports a tap on a
 * day through OnCellClickListener.clickDate. setNewMonth sets the month shown and setSignDateList
 * sets the marked days; both trigger a redraw. Drawing and hit-testing share firstColumn and
 * daysInMonth, so a tap maps to the same cell its number was drawn in.
 */
package com.lk.baselibrary.customview.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 月历：7 列，每格一天；点击某天回调 clickDate，标记的日期（yyyy-M-d）画成圆点背景
 */
public class CalendarCardView extends View {
    private static final int COLUMNS = 7;
    private static final int ROWS = 6;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CustomDate month = new CustomDate();
    private List<String> signDates = new ArrayList<>();
    private OnCellClickListener listener;

    public interface OnCellClickListener {
        void clickDate(CustomDate date);

        void changeDate(CustomDate date);

        void currentTotalDay(int total);

        void touchToLastMonth(boolean isLast);
    }

    public CalendarCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        markPaint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
    }

    public void setOnCellClickListener(OnCellClickListener listener) {
        this.listener = listener;
    }

    public void setSignDateList(List<String> dates) {
        signDates = dates;
        invalidate();
    }

    public void setNewMonth(CustomDate date) {
        // Only the year and month are kept. The day is forced to 1 because the layout is worked
        // out from the first of the month.
        month = new CustomDate(date.year, date.month, 1);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height is six sevenths of the width, giving square cells for six rows, e.g. 700 px
        // wide gives 600 px high with 100 px cells.
        setMeasuredDimension(width, width * ROWS / COLUMNS);
    }

    /** 本月第一天在第几列（周日为 0） */
    private int firstColumn() {
        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based, hence month - 1. DAY_OF_WEEK runs from 1 (Sunday) to 7,
        // so subtracting 1 gives the column.
        calendar.set(month.year, month.month - 1, 1);
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    private int daysInMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(month.year, month.month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) COLUMNS;
        int first = firstColumn();
        for (int day = 1; day <= daysInMonth(); day++) {
            // Cells are numbered row by row, starting from the month's first column. E.g. with the
            // 1st in column 3, day 10 is index 12, which is column 5 of row 1.
            int index = first + day - 1;
            float cx = (index % COLUMNS + 0.5f) * cell;
            float cy = (index / COLUMNS + 0.5f) * cell;
            // A marked date must match year-month-day exactly as built from the int fields, with
            // no leading zeros.
            if (signDates.contains(month.year + "-" + month.month + "-" + day)) {
                canvas.drawCircle(cx, cy, cell / 2.5f, markPaint);
            }
            // Moving the baseline down by a third of the text size roughly centers the digits
            // vertically in the cell.
            canvas.drawText(String.valueOf(day), cx, cy + textPaint.getTextSize() / 3, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0) {
            float cell = getWidth() / (float) COLUMNS;
            // Reverses the drawing layout: the row and column of the touch point give the index,
            // then the first column is subtracted. In the example above, a tap in column 5 of row
            // 1 is index 12, which is day 10. Blank cells before the 1st or after the last day
            // fall outside 1..daysInMonth and are ignored.
            int index = (int) (event.getY() / cell) * COLUMNS + (int) (event.getX() / cell);
            int day = index - firstColumn() + 1;
            if (day >= 1 && day <= daysInMonth() && listener != null) {
                listener.clickDate(new CustomDate(month.year, month.month, day));
            }
        }
        // Returning true for every event keeps the gesture coming to this view, so ACTION_UP
        // arrives.
        return true;
    }
}
