/*
 * Screen for adding or editing one app-use time window, made of a set of weekdays plus a start–end
 * time. The extras "is_add", "use_time" (start and end as "HH:mm" joined by "-") and "week" set
 * the starting state. EditNoDisturbUtils manages the seven day toggles, and the two buttons' text
 * holds the current start and end times. Tapping a time button opens a 24-hour picker dialog that
 * rejects a start after the end or an end before the start. The title bar's right button packs the
 * result into an AppUseTime and returns it with RESULT_OK.
 */
package com.midezo.deviceinfo.activity.app_control;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.base.mvp.BaseActivity;
import com.midezo.deviceinfo.bean.AppUseTime;
import com.midezo.deviceinfo.utils.DateUtils;
import com.midezo.deviceinfo.utils.EditNoDisturbUtils;
import com.lk.baselibrary.customview.TitlebarView;
import com.lk.baselibrary.utils.LogUtil;

import java.lang.reflect.Field;

public class AddControlTimeActivity extends BaseActivity implements TitlebarView.BtnClickListener {

    private boolean isAdd;
    private String useTime;
    private String week;

    /**
     * These ids tell showTimePickerDialog, and its positive callback, which button's time is being
     * edited.
     */
    private static final int POSITION_START_TIME = 0x01;
    private static final int POSITION_ENDED_TIME = 0x02;

    @BindView(R.id.tv_day_1)
    TextView day1;
    @BindView(R.id.tv_day_2)
    TextView day2;
    @BindView(R.id.tv_day_3)
    TextView day3;
    @BindView(R.id.tv_day_4)
    TextView day4;
    @BindView(R.id.tv_day_5)
    TextView day5;
    @BindView(R.id.tv_day_6)
    TextView day6;
    @BindView(R.id.tv_day_7)
    TextView day7;

    @BindView(R.id.btn_start_time)
    TextView btnStart;
    @BindView(R.id.btn_end_time)
    TextView btnEnd;
    private EditNoDisturbUtils utils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras are read first, so initView and getTitleText see isAdd, useTime and week.
        initData();
        setContentView(R.layout.activity_add_control_time);
        initView();
    }

    private void initData() {
        isAdd = getIntent().getBooleanExtra("is_add", false);
        useTime = getIntent().getStringExtra("use_time");
        week = getIntent().getStringExtra("week");
    }

    @Override
    public int getTitleText() {
        return isAdd ? R.string.add_use_time_title : R.string.edit_use_time_title;
    }

    private void initView() {
        titlebarView.setRightBtnText(true, R.string.edit_no_disturb_complete);
        titlebarView.setTitleBarClickListener(this);
        utils = new EditNoDisturbUtils(this);
        utils.setTextView(day1, day2, day3, day4, day5, day6, day7);
        // A new entry starts with the days "周一至周五" (Monday to Friday) and keeps the layout's
        // default button times. An edited entry splits use_time on "-", so "08:00-12:30" gives
        // start "08:00" and end "12:30"; use_time must contain a "-".
        if (isAdd) {
            utils.init("周一至周五");
        } else {
            utils.init(week);
            setStartTime(useTime.split("-")[0]);
            setEndedTime(useTime.split("-")[1]);
        }
    }

    /**
     * The picker is preloaded from the current button text, so both buttons must always hold
     * "hour:minute" text that Integer.valueOf can parse.
     */
    private void showTimePickerDialog(final int position) {
        final TimePicker timePicker = (TimePicker) View.inflate(this, R.layout.layout_date_picker, null);
        timePicker.setIs24HourView(true);
        setTimePickerDivider(timePicker);
        int titleId = 0;
        String[] time = new String[2];
        switch (position) {
            case POSITION_START_TIME:
                titleId = R.string.no_disturb_start_time;
                time = getStartTime().split(":");
                break;
            case POSITION_ENDED_TIME:
                titleId = R.string.no_disturb_ended_time;
                time = getEndedTime().split(":");
                break;
        }
        String hour = time[0];
        String minute = time[1];
        // Integer.valueOf strips leading zeros, so "08" becomes hour 8.
        timePicker.setCurrentHour(Integer.valueOf(hour));
        timePicker.setCurrentMinute(Integer.valueOf(minute));
        // autoDismiss is off so an invalid choice can return early and leave the dialog open; each
        // button dismisses it explicitly.
        new MaterialDialog.Builder(this)
                .autoDismiss(false)
                .title(titleId)
                .customView(timePicker, false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        String strHour = DateUtils.time2Str(timePicker.getCurrentHour());
                        String strMinute = DateUtils.time2Str(timePicker.getCurrentMinute());
                        int time;
                        switch (position) {
                            case POSITION_START_TIME:
                                // Hour and minute strings are joined into one number for
                                // comparison, so 12:30 becomes 1230 and is compared against an end
                                // of "18:00" read as 1800. Because the check is strict, equal
                                // start and end times are accepted.
                                time = Integer.valueOf(strHour + strMinute);
                                if (time > Integer.valueOf(getEndedTime().replace(":", ""))) {
                                    showShortToast("开始时间不能大于结束时间");
                                    return;
                                }
                                btnStart.setText(strHour + ":" + strMinute);
                                break;
                            case POSITION_ENDED_TIME:
                                time = Integer.valueOf(strHour + strMinute);
                                if (Integer.valueOf(getStartTime().replace(":", "")) > time) {
                                    showShortToast("结束时间不能小于开始时间");
                                    return;
                                }
                                btnEnd.setText(strHour + ":" + strMinute);
                                break;
                        }

                        dialog.dismiss();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .positiveText(R.string.sure)
                .positiveColorRes(R.color.ThemeOrange)
                .negativeText(R.string.cancel)
                .negativeColorRes(R.color.ThemeOrange)
                .show();
    }

    /**
     * 设置时间选择器分割线的颜色
     */
    private void setTimePickerDivider(TimePicker timePicker) {
        // The TimePicker's inner hour and minute NumberPickers are found by the platform's own
        // "hour" and "minute" view ids from the android package.
        Resources systemResources = Resources.getSystem();
        int hourNumberPickerId = systemResources.getIdentifier("hour", "id", "android");
        int minuteNumberPickerId = systemResources.getIdentifier("minute", "id", "android");
        NumberPicker npHour = (NumberPicker) timePicker.findViewById(hourNumberPickerId);
        NumberPicker npMinute = (NumberPicker) timePicker.findViewById(minuteNumberPickerId);
        setNumberPickerDivider(npHour);
        setNumberPickerDivider(npMinute);
    }

    /**
     * Reflection swaps the private mSelectionDivider drawable for a ThemeOrange ColorDrawable. If
     * the field is missing or cannot be set, the error is only logged and the default divider
     * stays.
     */
    private void setNumberPickerDivider(NumberPicker npHour) {
        int count = npHour.getChildCount();
        for (int i = 0; i < count; i++) {
            try {
                Field dividerField = npHour.getClass().getDeclaredField("mSelectionDivider");
                dividerField.setAccessible(true);
                ColorDrawable colorDrawable = new ColorDrawable(ContextCompat.getColor(AddControlTimeActivity.this, R.color.ThemeOrange));
                dividerField.set(npHour, colorDrawable);
                npHour.invalidate();
            } catch (NoSuchFieldException | IllegalAccessException | IllegalArgumentException e) {
                LogUtil.w("setNumberPickerTxtClr", e.getMessage());
            }
        }
    }

    /**
     * Returns the weekday text built by EditNoDisturbUtils from the toggled days; this becomes the
     * "week" of the result.
     */
    public String getWeek() {
        return utils.getChoiceDatText();
    }

    public String getStartTime() {
        return btnStart.getText().toString();
    }

    public String getEndedTime() {
        return btnEnd.getText().toString();
    }

    public void setWeek(String week) {
        utils.init(week);
    }

    public void setStartTime(String time) {
        btnStart.setText(time);
    }

    public void setEndedTime(String time) {
        btnEnd.setText(time);
    }

    @OnClick({R.id.btn_start_time, R.id.btn_end_time})
    public void onBtnClick(View v) {
        if (v.getId() == R.id.btn_start_time) {
            showTimePickerDialog(POSITION_START_TIME);
        } else if (v.getId() == R.id.btn_end_time) {
            showTimePickerDialog(POSITION_ENDED_TIME);
        }
    }

    /**
     * The title bar's back button does nothing on this screen.
     */
    @Override
    public void leftClick() {

    }

    @Override
    public void rightClick() {
        LogUtil.e("================" + getStartTime());
        LogUtil.e("================" + getEndedTime());
        LogUtil.e("================" + getWeek());
        AppUseTime appUseTime = new AppUseTime();
        // The time is written in the same "start-end" form that use_time is read in, so a returned
        // entry can be passed back in for editing.
        appUseTime.setTime(getStartTime() + "-" + getEndedTime());
        appUseTime.setWeek(getWeek());
        Intent intent = new Intent();
        intent.putExtra("app_use_time", appUseTime);
        // Echoing is_add lets the caller tell a new entry from an edited one.
        intent.putExtra("is_add", isAdd);
        setResult(RESULT_OK, intent);
        finish();
    }
}
