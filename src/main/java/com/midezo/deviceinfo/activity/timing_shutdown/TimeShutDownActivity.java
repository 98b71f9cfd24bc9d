/*
 * Screen for the scheduled shutdown and boot settings. onCreate injects the presenter, adds a save
 * button to the title bar, and wires the switch image and both time fields to onClick. It then
 * draws the switch from its default and asks the presenter for the stored settings, which come
 * back through showTimeShutDown. Edits stay local: tapping the switch flips the aSwitch field, and
 * each time field opens a 24-hour picker that writes the chosen time back into the field's text.
 * Saving reads both texts and aSwitch and sends them in one update; on success it shows a toast
 * and closes the screen.
 */
package com.midezo.deviceinfo.activity.timing_shutdown;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.mvp.BasePresenterActivity;
import com.midezo.deviceinfo.bean.TimeShutResponse;
import com.midezo.deviceinfo.utils.DateUtils;
import com.midezo.deviceinfo.utils.ToastUtil;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.customview.TitlebarView;

/**
 * 定时开关机：开关、关机时间和开机时间，标题栏右侧保存。
 */
public class TimeShutDownActivity extends BasePresenterActivity<TimeShutDownPresenter> implements TimeShutDownContract.IView,
        TitlebarView.BtnClickListener, View.OnClickListener {

    private ImageView ivSwitch;
    private TextView tvShutdownTime;
    private TextView tvBootTime;
    /**
     * Starts at 0, so the toggle shows off until the server's answer arrives; only the value 1
     * counts as on.
     */
    private int aSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_shut_down);
        DaggerTimeShutDownComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .baseModule(new BaseModule())
                .activityModule(new ActivityModule(this, this))
                .build().inject(this);
        // Turns on the right title button with the save label; its click arrives in rightClick.
        titlebarView.setRightBtnText(true, R.string.device_data_save);
        titlebarView.setTitleBarClickListener(this);
        ivSwitch = findViewById(R.id.iv_time_shut_switch);
        tvShutdownTime = findViewById(R.id.tv_shutdown_time);
        tvBootTime = findViewById(R.id.tv_boot_time);
        ivSwitch.setOnClickListener(this);
        tvShutdownTime.setOnClickListener(this);
        tvBootTime.setOnClickListener(this);
        showSwitch();
        mPresenter.getTimeShutDownStatus();
    }

    private void showSwitch() {
        // Any value other than 1, including an unexpected server value, draws the off icon.
        ivSwitch.setImageResource(aSwitch == 1 ? R.mipmap.ic_toggle_on : R.mipmap.ic_toggle_off);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_time_shut_switch) {
            // Flips only the local value; nothing is sent until save.
            aSwitch = aSwitch == 1 ? 0 : 1;
            showSwitch();
        } else {
            // Only the two time fields reach this branch, because the switch is the only other
            // view given this listener.
            showTimePickerDialog((TextView) v);
        }
    }

    private void showTimePickerDialog(final TextView target) {
        final TimePicker timePicker = (TimePicker) View.inflate(this, R.layout.layout_date_picker, null);
        timePicker.setIs24HourView(true);
        // The field's text must hold hour and minute separated by a colon; for example, "22:30"
        // sets the picker to hour 22 and minute 30.
        String[] time = target.getText().toString().split(":");
        timePicker.setCurrentHour(Integer.valueOf(time[0]));
        timePicker.setCurrentMinute(Integer.valueOf(time[1]));
        // The title depends on which field was tapped, found by comparing identity with
        // tvShutdownTime.
        new MaterialDialog.Builder(this)
                .title(target == tvShutdownTime ? R.string.time_shutdown_time : R.string.time_boot_time)
                .customView(timePicker, false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Only the positive button writes back, joining hour and minute through
                        // DateUtils.time2Str around a colon, so cancelling leaves the field
                        // unchanged.
                        target.setText(DateUtils.time2Str(timePicker.getCurrentHour()) + ":"
                                + DateUtils.time2Str(timePicker.getCurrentMinute()));
                    }
                })
                .positiveText(R.string.sure)
                .negativeText(R.string.cancel)
                .show();
    }

    @Override
    public void showTimeShutDown(TimeShutResponse response) {
        aSwitch = response.getSwitch();
        showSwitch();
        // The server's startTime fills the shutdown field and endTime fills the boot field; a null
        // or empty value keeps the field's current text.
        if (response.getStartTime() != null && !response.getStartTime().isEmpty()) {
            tvShutdownTime.setText(response.getStartTime());
        }
        if (response.getEndTime() != null && !response.getEndTime().isEmpty()) {
            tvBootTime.setText(response.getEndTime());
        }
    }

    @Override
    public void updateSuccess() {
        ToastUtil.showShortToast(R.string.time_shutdown_success);
        // Closing here drops the on-screen state; a later visit reloads the settings through
        // getTimeShutDownStatus.
        finish();
    }

    @Override
    public int getTitleText() {
        return R.string.title_time_shut_down;
    }

    @Override
    public void leftClick() {
        // Back leaves without sending anything, so local edits are discarded.
        finish();
    }

    @Override
    public void rightClick() {
        // Sends the shutdown text, the boot text and the switch, in that order, exactly as shown
        // on screen; a field that was never picked sends whatever text the layout or the server
        // response put there.
        mPresenter.updateTimeShutDownStatus(tvShutdownTime.getText().toString(), tvBootTime.getText().toString(), aSwitch);
    }
}
