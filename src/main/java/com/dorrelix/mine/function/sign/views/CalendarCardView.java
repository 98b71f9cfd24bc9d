/*
 * Builds a month calendar entirely in code, as rows of equal-width TextViews: a weekday header
 * row, then week rows of day cells padded with leading and trailing blanks. fill rebuilds the
 * whole grid from mShowDate and mSignDates and runs after every change to either, so the views
 * hold no state of their own. Month changes and day taps are reported through OnCellClickListener.
 */
package com.dorrelix.mine.function.sign.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 签到月历：一行星期，下面每周一行、每天一格。已签到的日子（"yyyy-MM-dd"）标为选中并着色。
 */
public class CalendarCardView extends LinearLayout {
    /**
     * Sunday first, matching the offset taken from Calendar.DAY_OF_WEEK, where Sunday is 1.
     */
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    /**
     * This view calls changeDate and currentTotalDay after setNewMonth, and clickDate when a day
     * cell is tapped.
     */
    public interface OnCellClickListener {
        void touchToLastMonth(boolean isLeftSlide);

        void changeDate(CustomDate date);

        void clickDate(CustomDate date);

        void currentTotalDay(int currentMonthTotalDay);
    }

    /**
     * Starts as today, so the first fill in the constructor draws the current month.
     */
    private CustomDate mShowDate = new CustomDate();
    /**
     * Keys are compared as exact strings in "yyyy-MM-dd" form, with the month and day zero-padded.
     */
    private List<String> mSignDates = new ArrayList<>();
    private OnCellClickListener mListener;

    public CalendarCardView(Context context) {
        this(context, null);
    }

    public CalendarCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        fill();
    }

    public void setOnCellClickListener(OnCellClickListener listener) {
        mListener = listener;
    }

    public void setNewMonth(CustomDate date) {
        // Only the year and month are kept; the day is reset to 1.
        mShowDate = new CustomDate(date.year, date.month, 1);
        fill();
        // Listeners are told after the grid is rebuilt; the total is the number of days in the new
        // month.
        if (mListener != null) {
            mListener.changeDate(mShowDate);
            mListener.currentTotalDay(daysOfMonth());
        }
    }

    public void setSignDateList(List<String> signDates) {
        // Copied so that later changes to the caller's list do not affect the grid until the next
        // call.
        mSignDates = new ArrayList<>(signDates);
        fill();
    }

    private int daysOfMonth() {
        Calendar c = Calendar.getInstance();
        // Calendar months are 0-based, hence month - 1; for example, month 2 of a leap year gives
        // 29.
        c.set(mShowDate.year, mShowDate.month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private void fill() {
        removeAllViews();
        LinearLayout row = newRow();
        for (String w : WEEK) add(row, cell(w));
        Calendar c = Calendar.getInstance();
        c.set(mShowDate.year, mShowDate.month - 1, 1);
        // Number of blank cells before day 1: a month starting on a Wednesday (DAY_OF_WEEK 4) gets
        // 3 blanks.
        int offset = c.get(Calendar.DAY_OF_WEEK) - 1;
        row = newRow();
        for (int i = 0; i < offset; i++) add(row, cell(""));
        for (int day = 1; day <= daysOfMonth(); day++) {
            // A new row starts when the current one has 7 cells, so every week row holds exactly
            // 7.
            if (row.getChildCount() == 7) row = newRow();
            TextView cell = cell(String.valueOf(day));
            // Captured by the click listener, so each cell reports its own date.
            final CustomDate date = new CustomDate(mShowDate.year, mShowDate.month, day);
            // Locale.US keeps the digits ASCII; month 3, day 5 formats as "-03-05" at the end,
            // matching the sign-date keys.
            String key = String.format(Locale.US, "%d-%02d-%02d", date.year, date.month, day);
            // Signed days are marked selected and drawn with white text on an orange background.
            if (mSignDates.contains(key)) {
                cell.setSelected(true);
                cell.setTextColor(Color.WHITE);
                cell.setBackgroundColor(0xFFFF9800);
            }
            cell.setOnClickListener(v -> {
                if (mListener != null) mListener.clickDate(date);
            });
            add(row, cell);
        }
        while (row.getChildCount() < 7) add(row, cell(""));
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private void add(LinearLayout row, TextView cell) {
        // Zero width with weight 1 gives each of the 7 cells an equal share of the row.
        row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    private TextView cell(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        // The padding is in pixels, not dp.
        tv.setPadding(0, 16, 0, 16);
        return tv;
    }
}
