/*
 * Drives a seven-button weekday picker for a do-not-disturb schedule and converts between its text
 * form and a seven-digit binary mask. Callers bind the seven TextViews with setTextView, then call
 * init with a stored day string. Each button keeps its selected state as a Boolean tag that
 * setDayTextBg writes and its click listener flips. getChoiceDatText reads those tags back into
 * text, collapsing the full week, Monday to Friday and the weekend into single phrases. The static
 * weekToBinary and binaryToWeek do the same mapping without views, with Sunday first in the mask.
 */
package com.midezo.deviceinfo.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.midezo.deviceinfo.R;

public class EditNoDisturbUtils {
    Context context;
    TextView day1;
    TextView day2;
    TextView day3;
    TextView day4;
    TextView day5;
    TextView day6;
    TextView day7;
    /**
     * Holds the string built by the latest getChoiceDatText call.
     */
    public String day;
    /**
     * Exactly what getChoiceDatText builds when all seven tags are true, so comparing against it
     * detects "every day".
     */
    String all_day = "周一 周二 周三 周四 周五 周六 周日";


    public EditNoDisturbUtils(Context context) {
        this.context = context;
    }

    /**
     * Needs at least seven views in Monday-to-Sunday order; fewer throw
     * ArrayIndexOutOfBoundsException, and any beyond the seventh are ignored.
     */
    public void setTextView(TextView... tv) {

        day1 = tv[0];
        day2 = tv[1];
        day3 = tv[2];
        day4 = tv[3];
        day5 = tv[4];
        day6 = tv[5];
        day7 = tv[6];
    }

    /**
     * Must follow setTextView, since every branch writes the seven views. The phrases "every day",
     * "weekend" and "Monday to Friday" are tested in that order. Anything else is matched day by
     * day on the single numeral character, so "周一 周三" selects day1 and day3.
     */
    public void init(String day) {

        boolean everyDay = day.contains("每天");
        boolean weekEnd = day.contains("周末");
        boolean weekDay = day.contains("周一至周五");

        if (everyDay) {
            setDayTextBg(day1, true);
            setDayTextBg(day2, true);
            setDayTextBg(day3, true);
            setDayTextBg(day4, true);
            setDayTextBg(day5, true);
            setDayTextBg(day6, true);
            setDayTextBg(day7, true);
        } else if (weekEnd) {
            // Clears all seven first so only Saturday and Sunday end up selected.
            init(false);
            setDayTextBg(day6, true);
            setDayTextBg(day7, true);
        } else if (weekDay) {
            init(true);
            setDayTextBg(day6, false);
            setDayTextBg(day7, false);
        } else {
            setDayTextBg(day1, day.contains("一"));
            setDayTextBg(day2, day.contains("二"));
            setDayTextBg(day3, day.contains("三"));
            setDayTextBg(day4, day.contains("四"));
            setDayTextBg(day5, day.contains("五"));
            setDayTextBg(day6, day.contains("六"));
            setDayTextBg(day7, day.contains("日"));
        }
    }


    /**
     * Every view's tag must already be set by setDayTextBg, or the Boolean unboxing throws
     * NullPointerException. Days are appended Monday to Sunday, each followed by a space except
     * Sunday; with nothing selected the result is empty.
     */
    public String getChoiceDatText() {
        day = "";
        boolean isday1 = (Boolean) day1.getTag();
        boolean isday2 = (Boolean) day2.getTag();
        boolean isday3 = (Boolean) day3.getTag();
        boolean isday4 = (Boolean) day4.getTag();
        boolean isday5 = (Boolean) day5.getTag();
        boolean isday6 = (Boolean) day6.getTag();
        boolean isday7 = (Boolean) day7.getTag();
        if (isday1) {
            day += "周一 ";
        }
        if (isday2) {
            day += "周二 ";
        }
        if (isday3) {
            day += "周三 ";
        }
        if (isday4) {
            day += "周四 ";
        }
        if (isday5) {
            day += "周五 ";
        }
        if (isday6) {
            day += "周六 ";
        }
        if (isday7) {
            day += "周日";
        }
        if (day.equals(all_day)) {
            day = "每天";
        }
        // Selecting only Monday to Friday leaves a trailing space, which this literal includes.
        if (day.equals("周一 周二 周三 周四 周五 ")) {
            day = "周一至周五";
        }
        if (day.equals("周六 周日")) {
            day = "周末";
        }
        return day;
    }

    private void init(boolean isDay) {
        setDayTextBg(day1, isDay);
        setDayTextBg(day2, isDay);
        setDayTextBg(day3, isDay);
        setDayTextBg(day4, isDay);
        setDayTextBg(day5, isDay);
        setDayTextBg(day6, isDay);
        setDayTextBg(day7, isDay);
    }

    //周日到周六，用0,1表示
    public static String weekToBinary(String week) {
        // Builds a seven-character mask with index 0 for Sunday and 1 to 6 for Monday to Saturday,
        // so "周一 周三" gives "0101000". The three phrases return fixed masks before any per-day
        // test, and the per-day tests need the full two-character day names.
        String result = "";
        if ("每天".equals(week)) {
            return "1111111";
        }
        if ("周末".equals(week)) {
            return "1000001";
        }
        if ("周一至周五".equals(week)) {
            return "0111110";
        }
        result += week.contains("周日") ? "1" : "0";
        result += week.contains("周一") ? "1" : "0";
        result += week.contains("周二") ? "1" : "0";
        result += week.contains("周三") ? "1" : "0";
        result += week.contains("周四") ? "1" : "0";
        result += week.contains("周五") ? "1" : "0";
        result += week.contains("周六") ? "1" : "0";
        return result;
    }

    /**
     * Inverse of weekToBinary; days must have at least seven characters or charAt throws. Names
     * come out Monday first and Sunday last even though Sunday is index 0, so "1100000" gives "周一
     * 周日".
     */
    public static String binaryToWeek(String days) {
        String result = "";
        if ("1111111".equals(days)) {
            return "每天";
        }
        if ("1000001".equals(days)) {
            return "周末";
        }
        if ("0111110".equals(days)) {
            return "周一至周五";
        }
        if (days.charAt(1) == '1') result += "周一 ";
        if (days.charAt(2) == '1') result += "周二 ";
        if (days.charAt(3) == '1') result += "周三 ";
        if (days.charAt(4) == '1') result += "周四 ";
        if (days.charAt(5) == '1') result += "周五 ";
        if (days.charAt(6) == '1') result += "周六 ";
        if (days.charAt(0) == '1') result += "周日";
        return result;
    }


    /**
     * Stores the selection in the view's tag, paints the view pressed or normal, and installs a
     * click listener that toggles both; each call replaces the previous listener. getChoiceDatText
     * reads only the tag, so tag and appearance must change together.
     */
    @SuppressLint("NewApi")
    public void setDayTextBg(final TextView tv, boolean isdaySelsect) {
        tv.setTag(isdaySelsect);

        tv.setBackground(isdaySelsect ? context.getDrawable(R.drawable.shape_bg_press) : context.getDrawable(R.drawable.shape_bg_nomal));
        tv.setTextColor(isdaySelsect ? Color.WHITE : context.getResources().getColor(R.color.c_131313));
        tv.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                // Reads the current tag rather than the captured argument, so repeated clicks keep
                // alternating.
                boolean isselect = (Boolean) tv.getTag();
                if (isselect) {
                    tv.setBackground(context.getDrawable(R.drawable.shape_bg_nomal));
                    tv.setTextColor(context.getResources().getColor(R.color.c_131313));
                    tv.setTag(false);
                } else {
                    tv.setBackground(context.getDrawable(R.drawable.shape_bg_press));
                    tv.setTextColor(Color.WHITE);
                    tv.setTag(true);
                }

            }
        });
    }


}
