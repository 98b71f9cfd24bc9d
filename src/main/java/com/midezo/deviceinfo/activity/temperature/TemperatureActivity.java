/*
 * Temperature detail screen that reuses the heart-rate detail activity and swaps only its hooks:
 * title, command, unit, broadcast actions and the countdown service intent. Once onTimerBound has
 * stored the service from a matching binder, startTimer and stopTimer drive it using the inherited
 * MEASURE_MILLIS and TICK_MILLIS. Heart-rate events are ignored, and a temperature event calls the
 * inherited onReadingArrived.
 */
package com.midezo.deviceinfo.activity.temperature;

import android.content.Intent;
import android.os.IBinder;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.activity.heart_breat.HeartDeticalActivity;
import com.lk.baselibrary.constants.CMDS;
import com.lk.baselibrary.constants.Constants;
import com.lk.baselibrary.mqtt.event.HeartRefreshEvent;
import com.lk.baselibrary.mqtt.event.TemperatureRefreshEvent;
import com.lk.baselibrary.service.CountDownTempService;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 体温详情：与心率详情同一界面和 presenter（getway/heart_temperature 的 cmd 为 temperature），
 * 倒计时由 CountDownTempService 计，手表上报 upBodyTemperature 时刷新。
 */
public class TemperatureActivity extends HeartDeticalActivity {
    /**
     * Null until onTimerBound receives a CountDownTempService binder; while it is null, startTimer
     * and stopTimer do nothing.
     */
    private CountDownTempService tempTimer;

    @Override
    public int getTitleText() {
        return R.string.temperature_title;
    }

    @Override
    protected String getCmd() {
        return CMDS.CMD_SET_TEMPERATURE;
    }

    @Override
    protected String getUnit() {
        return "℃";
    }

    @Override
    protected String tickingAction() {
        return Constants.ACTION_TICKING_TEMP;
    }

    @Override
    protected String finishAction() {
        return Constants.ACTION_FINISH_TEMP;
    }

    @Override
    protected Intent timerIntent() {
        return new Intent(this, CountDownTempService.class);
    }

    @Override
    protected void onTimerBound(IBinder binder) {
        // Any other binder type is ignored and leaves tempTimer unchanged.
        if (binder instanceof CountDownTempService.TimerBinder) {
            tempTimer = ((CountDownTempService.TimerBinder) binder).getService();
        }
    }

    @Override
    protected void startTimer() {
        if (tempTimer != null) {
            // Calls the service's startHeartTimer with the inherited measurement length and tick
            // interval.
            tempTimer.startHeartTimer(MEASURE_MILLIS, TICK_MILLIS);
        }
    }

    @Override
    protected void stopTimer() {
        if (tempTimer != null) {
            tempTimer.stopHeartTimer();
        }
    }

    /** 心率上报与体温界面无关 */
    @Override
    public void onHeartRefresh(HeartRefreshEvent event) {
    }

    /** 手表上报了新的体温（MQTT upBodyTemperature） */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTemperatureRefresh(TemperatureRefreshEvent event) {
        // Hands off to the base screen's shared handler, so a temperature reading follows the same
        // path as a heart reading.
        onReadingArrived();
    }
}
