/*
 * Screen for adding or editing one do-not-disturb period: a repeat value held in row 0 of an
 * EditNoDisturbAdapter list, seven day views handled by EditNoDisturbUtils, and start and end
 * times shown as HH:mm text on two buttons. Form values move in and out through the setters and
 * getters of EditNoDisturbContract.IView. The time buttons open a picker that refuses a start
 * later than the end, and the title bar's right button hands saving to the presenter.
 */
package com.midezo.deviceinfo.activity.edit_no_disturb;

import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.adpter.EditNoDisturbAdapter;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.mvp.BasePresenterActivity;
import com.midezo.deviceinfo.rxretrofit.response.NoDisturbResponse;
import com.midezo.deviceinfo.utils.DateUtils;
import com.midezo.deviceinfo.utils.EditNoDisturbUtils;
import com.midezo.deviceinfo.utils.UIUtils;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.customview.TitlebarView;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.ToastUtil;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

public class EditNoDisturbActivity extends BasePresenterActivity<EditNoDisturbPresenter> implements EditNoDisturbContract.IView, TitlebarView.BtnClickListener {

    /**
     * Intent extra key under which the NoDisturbResponse being edited is passed in; read back in
     * getNoDisturb.
     */
    public static final String INTENT_NO_DISTURB = "INTENT_NO_DISTURB";

    @BindView(R.id.add_no_disturb_rv_list)
    RecyclerView mRvAddNoDisturb;
    private EditNoDisturbAdapter mEditNoDisturbAdapter;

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

    /**
     * True selects the add title and false the edit title in getTitleText; taken from the
     * add_or_edit extra, which defaults to true when absent.
     */
    private boolean isAddorEdit;

    /**
     * Holds the seven day views; init receives a week value and getChoiceDatText produces the text
     * returned by getWeek.
     */
    private EditNoDisturbUtils utils;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isAddorEdit = getIntent().getBooleanExtra("add_or_edit", true);
        setContentView(R.layout.activity_edit_no_disturb);
        // Injection must finish before any click reaches rightClick, which uses mPresenter;
        // initView follows because it needs the layout's views and the title bar.
        DaggerEditNoDisturbComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .baseModule(new BaseModule())
                .activityModule(new ActivityModule(this, this))
                .build().inject(this);
        initView();
    }

    private void initView() {
        titlebarView.setRightBtnText(true, R.string.edit_no_disturb_complete);
        titlebarView.setTitleBarClickListener(this);
        utils = new EditNoDisturbUtils(this);
        utils.setTextView(day1, day2, day3, day4, day5, day6, day7);
        mEditNoDisturbAdapter = new EditNoDisturbAdapter(this, new java.util.ArrayList<>());
        mRvAddNoDisturb.setAdapter(mEditNoDisturbAdapter);
    }

    /**
     * Single-choice dialog for the repeat value in row 0, with the current value preselected; when
     * it matches no entry, the entry equal to the literal 自定义 is preselected instead. Choosing
     * that entry opens showWeekDialog rather than storing text, while any other entry's text is
     * written to row 0 directly.
     */
    private void showRepeatDialog() {
        final List<String> items = Arrays.asList(UIUtils.getStringArray(this, R.array.repetition_item2));
        int idx = items.indexOf(mEditNoDisturbAdapter.getItemValue(0));
        if (idx == -1) {
            idx = items.indexOf("自定义");
        }
        new MaterialDialog.Builder(this)
                .title(R.string.add_voice_remind_repetition)
                .items(items)
                .itemsCallbackSingleChoice(idx, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int index, CharSequence text) {
                        if (index == items.indexOf("自定义")) {
                            showWeekDialog();
                        } else {
                            mEditNoDisturbAdapter.setItemValue(0, items.get(index));
                        }
                        return true;
                    }
                })
                .widgetColorRes(R.color.ThemeOrange)
                .show();
    }

    /**
     * Multi-choice dialog for week days. DateUtils.getBinaryWeek turns the row 0 value into a
     * string of '0' and '1' characters, and the index of each '1' becomes a preselected item: for
     * 1010000 the array is {0, 2}, sized exactly by the counting pass.
     */
    private void showWeekDialog() {
        String weekValue = mEditNoDisturbAdapter.getItemValue(0);
        char[] result = DateUtils.getBinaryWeek(weekValue).toCharArray();
        int oneCount = 0;
        for (char a : result) {
            if ('1' == a) oneCount++;
        }
        Integer[] integers = new Integer[oneCount];
        int idx = 0;
        for (int i = 0; i < result.length; i++) {
            if ('1' == result[i]) {
                integers[idx] = i;
                idx++;
            }
        }
        new MaterialDialog.Builder(this)
                .title(R.string.no_disturb_repeat)
                .items(R.array.week_repeat)
                .itemsCallbackMultiChoice(integers, new MaterialDialog.ListCallbackMultiChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
                        // Rebuilds the seven-character mask from the checked indices, e.g. items 0
                        // and 4 give 1000100, which getFormatWeekWithLF turns into row 0's value;
                        // indices from R.array.week_repeat must stay below 7. With nothing checked
                        // a toast shows, row 0 is untouched and false is returned.
                        char[] result = new char[]{'0', '0', '0', '0', '0', '0', '0'};
                        boolean isOkay = false;
                        for (int i : which) {
                            isOkay = true;
                            result[i] = '1';
                        }
                        if (isOkay) {
                            mEditNoDisturbAdapter.setItemValue(0, DateUtils.getFormatWeekWithLF(String.valueOf(result)));
                        } else {
                            ToastUtil.toastShort(R.string.no_disturb_oneday_atleast);
                        }
                        return isOkay;
                    }
                })
                .positiveText(R.string.sure)
                .positiveColorRes(R.color.ThemeOrange)
                .negativeText(R.string.cancel)
                .negativeColorRes(R.color.ThemeOrange)
                .widgetColorRes(R.color.ThemeOrange)
                .show();
    }

    /**
     * Time picker for position 1 (start button) or 2 (end button), preset from that button's text
     * and shown in 24-hour mode. Any other position leaves the title as 0 and the picker at hour
     * 0, minute 0.
     */
    private void showTimePickerDialog(final int position) {
        final TimePicker timePicker = (TimePicker) View.inflate(this, R.layout.layout_date_picker, null);
        timePicker.setIs24HourView(true);
        setTimePickerDivider(timePicker);
        int title = 0;
        String hour = "0";
        String min = "0";
        switch (position) {
            case 1:
                title = R.string.no_disturb_start_time;
                // The button text must contain a colon, as in 08:30; without one, index 1 is out
                // of range and this line throws.
                String[] startTime = getStartTime().split(":");
                hour = startTime[0];
                min = startTime[1];
                break;
            case 2:
                title = R.string.no_disturb_ended_time;
                String[] endedTime = getEndedTime().split(":");
                hour = endedTime[0];
                min = endedTime[1];
                break;
        }
        timePicker.setCurrentHour(Integer.valueOf(hour));
        timePicker.setCurrentMinute(Integer.valueOf(min));

        // autoDismiss is off so a rejected time keeps the dialog open for another try; both
        // buttons therefore call dismiss themselves.
        new MaterialDialog.Builder(this)
                .autoDismiss(false)
                .title(title)
                .customView(timePicker, false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        String hour = DateUtils.time2Str(timePicker.getCurrentHour());
                        String min = DateUtils.time2Str(timePicker.getCurrentMinute());
                        switch (position) {
                            case 1:
                                // Times are compared as plain numbers: the picked hour and minute
                                // strings are joined and the other button's text loses its colon,
                                // so an end of 18:00 becomes 1800 and a joined start of 0930 gives
                                // 930, which passes. A later start shows a toast and returns
                                // before the button changes.
                                int s = Integer.valueOf(hour + min);
                                int e = Integer.valueOf(getEndedTime().replace(":", ""));
                                if (s > e) {
                                    showShortToast("开始时间不能大于结束时间");
                                    return;
                                }
                                btnStart.setText(hour + ":" + min);
                                break;
                            case 2:
                                // Mirror check for the end time: it is refused only when the
                                // current start is strictly later, so an end equal to the start is
                                // accepted.
                                int x = Integer.valueOf(hour + min);
                                int y = Integer.valueOf(getStartTime().replace(":", ""));
                                if (y > x) {
                                    showShortToast("结束时间不能小于开始时间");
                                    return;
                                }
                                btnEnd.setText(hour + ":" + min);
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
     * The hour and minute NumberPickers are found through the platform's own id names, since they
     * live under android ids rather than this app's R ids.
     */
    private void setTimePickerDivider(TimePicker timePicker) {
        // 获取小时、分钟 NumberPicker 的系统Id
        int hourNumberPickerId = Resources.getSystem().getIdentifier("hour", "id", "android");
        int minutePickerId = Resources.getSystem().getIdentifier("minute", "id", "android");

        NumberPicker mHourPicker = (NumberPicker) timePicker.findViewById(hourNumberPickerId);
        NumberPicker mMinutePicker = (NumberPicker) timePicker.findViewById(minutePickerId);

        setNumberPickerDivider(mHourPicker);
        setNumberPickerDivider(mMinutePicker);

    }

    /**
     * 设置系统自带的分割线颜色
     *
     * @param numberPicker numberPicker
     */
    private void setNumberPickerDivider(NumberPicker numberPicker) {
        // Replaces the picker's private mSelectionDivider through reflection with a ColorDrawable
        // in ThemeOrange, then invalidates so the new divider is drawn. If the field is missing or
        // cannot be set, only a warning is logged and the default divider stays.
        int count = numberPicker.getChildCount();
        for (int i = 0; i < count; i++) {
            try {
                Field f = numberPicker.getClass().getDeclaredField("mSelectionDivider"); // 分割线
                f.setAccessible(true);
                f.set(numberPicker, new ColorDrawable(ContextCompat.getColor(this, R.color.ThemeOrange)));

                numberPicker.invalidate();
            } catch (NoSuchFieldException | IllegalAccessException | IllegalArgumentException e) {
                LogUtil.w("setNumberPickerTxtClr", e.getMessage());
            }
        }
    }

    @Override
    public void leftClick() {

    }

    @Override
    public int getTitleText() {
        return isAddorEdit ? R.string.title_add_disturb : R.string.title_edit_disturb;
    }

    @Override
    public void rightClick() {
        // The right button is labelled in initView; saving itself is left to the presenter.
        mPresenter.saveNoDisturbInfo();
    }

    @Override
    public NoDisturbResponse getNoDisturb() {
        // Returns the NoDisturbResponse passed under INTENT_NO_DISTURB, or null when the intent
        // carries no such extra.
        return getIntent().getParcelableExtra(INTENT_NO_DISTURB);
    }

    @Override
    public void setNoDisturbInfoList(List<EditNoDisturbBean> list) {
        // The list must not be empty: the first item's value is handed to the day views as the
        // week, so it is read with get(0).
        mEditNoDisturbAdapter.setItemDataList(list);
        String value = list.get(0).getValue();
        utils.init(value);
    }

    @Override
    public String getWeek() {
        return utils.getChoiceDatText();
    }

    @Override
    public String getStartTime() {
        return btnStart.getText().toString();
    }

    @Override
    public String getEndedTime() {
        return btnEnd.getText().toString();
    }

    @Override
    public void setWeek(String week) {
        utils.init(week);
    }

    @Override
    public void setStartTime(String startTime) {
        btnStart.setText(startTime);
    }

    @Override
    public void setEndedTime(String endedTime) {
        btnEnd.setText(endedTime);
    }

    @Override
    public void saveNoDisturbInfo() {
        // Closes the screen; nothing is stored or returned here.
        finish();
    }

    /**
     * Maps the start button to position 1 and the end button to position 2, the codes
     * showTimePickerDialog switches on.
     */
    @OnClick({R.id.btn_start_time, R.id.btn_end_time})
    public void onBtnClick(View view) {
        if (view.getId() == R.id.btn_start_time) {
            showTimePickerDialog(1);
        } else if (view.getId() == R.id.btn_end_time) {
            showTimePickerDialog(2);
        }
    }
}
