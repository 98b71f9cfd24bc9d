/*
 * Shows a full-width, focusable popup holding a CalendarCardView month grid, with previous and
 * next arrows and a header text view. mCustomDate holds the month on display: leftSlide and
 * rightSlide step it with year wraparound, then initData pushes it to the card and rewrites the
 * header. A cell tap sends the date to the constructor's listener and shows it in the header.
 * setDate jumps to a given time and marks that day unless it is today.
 */
package com.lk.baselibrary.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lk.baselibrary.R;
import com.lk.baselibrary.customview.calendar.CalendarCardView;
import com.lk.baselibrary.customview.calendar.CustomDate;
import com.lk.baselibrary.utils.ScreenUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CalendarPopViewNew extends PopupWindow implements View.OnTouchListener {

    /**
     * Month on display; the slide methods change it in place and setDate replaces it.
     */
    private CustomDate mCustomDate;
    private TextView textView;
    private CalendarCardView calendar;

    public interface OnDateClickListener{
        void clickDate(CustomDate date);
    }

    /**
     * The listener is called on every cell tap, so it must not be null.
     */
    public CalendarPopViewNew(Context context,OnDateClickListener listener) {
        super(LayoutInflater.from(context).inflate(R.layout.new_view_caleander,null),
                ScreenUtil.getPhoneWidth(context), ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.MyPopwindowCenter);

        setFocusable(true);
        setOutsideTouchable(true);
        getContentView().setOnTouchListener(this);
        mCustomDate = new CustomDate();
        calendar = (CalendarCardView) getContentView().findViewById(R.id.calendarView);
        getContentView().findViewById(R.id.sign_calendar_card_left_iv).setOnClickListener(view -> leftSlide());
        getContentView().findViewById(R.id.sign_calendar_card_right_iv).setOnClickListener(view -> rightSlide());
        textView = getContentView().findViewById(R.id.sign_calendar_card_current_day_tv);
        // The header starts in getDate format and switches to year-month text only once initData
        // runs.
        textView.setText(mCustomDate.getDate());

        calendar.setOnCellClickListener(new CalendarCardView.OnCellClickListener() {
            @Override
            public void clickDate(CustomDate date) {
                listener.clickDate(date);
                textView.setText(date.getDate());
            }

            @Override
            public void changeDate(CustomDate date) {

            }

            @Override
            public void currentTotalDay(int total) {

            }

            @Override
            public void touchToLastMonth(boolean isLast) {

            }
        });
    }

    /**
     * Each call hands the card a new one-element list, so the card gets only this date.
     */
    public void setSelected(String date){
        List<String> list = new ArrayList<>();
        list.add(date);
        calendar.setSignDateList(list);
    }

    public void setMaxDate(long time){
    }

    public void setLimit(int day){
    }

    /**
     * Month 1 of year Y becomes month 12 of Y-1; other months just go down by one, and the day
     * field is left as it is.
     */
    public void leftSlide() {
        if (mCustomDate.month == 1) {
            mCustomDate.month = 12;
            mCustomDate.year -= 1;
        } else {
            mCustomDate.month -= 1;
        }
        initData();
    }

    /**
     * Month 12 of year Y becomes month 1 of Y+1; other months go up by one.
     */
    public void rightSlide() {
        if (mCustomDate.month == 12) {
            mCustomDate.month = 1;
            mCustomDate.year += 1;
        } else {
            mCustomDate.month += 1;
        }
        initData();
    }

    public void initData() {
        calendar.setNewMonth(mCustomDate);
        textView.setText(String.format(Locale.getDefault(),"%d年%d月",mCustomDate.year,mCustomDate.month));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (isShowing())
            this.dismiss();
        return true;
    }

    public void setDate(long time){
        // This local shadows the calendar field, so the card is reached below through
        // this.calendar.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        mCustomDate = new CustomDate();
        mCustomDate.year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 gives 1–12, which leftSlide and rightSlide
        // expect.
        mCustomDate.month = calendar.get(Calendar.MONTH) + 1;
        mCustomDate.day = calendar.get(Calendar.DATE);
        this.calendar.setNewMonth(mCustomDate);
        textView.setText(mCustomDate.getDate());
        if (!isToday(mCustomDate)){
            // The pattern does not pad, so the fifth day of March is written as year-3-5.
            setSelected(new SimpleDateFormat("yyyy-M-d").format(new Date(time)));
        }
    }

    /**
     * Reads the current time three separate times, once for each field compared.
     */
    private boolean isToday(CustomDate date){
        int year = Calendar.getInstance().get(Calendar.YEAR);
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        int dayOfMoon = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        return date.year == year && date.month == month && date.day == dayOfMoon;
    }
}
