/*
 * Runs the heart-rate detail screen in MVP form. onCreate injects the presenter, registers a
 * countdown receiver, binds the countdown service, subscribes to EventBus and sends the first
 * query, and onDestroy undoes those registrations. A query sends the measurement command and the
 * selected day to the presenter, whose showLastHeart callback refreshes the last reading, the
 * switch, the frequency and the day's chart. A measure tap starts the service timer once the
 * presenter confirms it. Tick broadcasts update the button label, the finish broadcast resets it,
 * and a reading pushed through EventBus stops the timer and queries again.
 */
package com.midezo.deviceinfo.activity.heart_breat;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.mvp.BasePresenterActivity;
import com.midezo.deviceinfo.customview.TempHeartMarkerView;
import com.midezo.deviceinfo.utils.DateUtils;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.bean.TempOrHeartResponse;
import com.lk.baselibrary.constants.CMDS;
import com.lk.baselibrary.constants.Constants;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.mqtt.event.HeartRefreshEvent;
import com.lk.baselibrary.service.CountDownHeartService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * 心率详情：最近一次心率、立即测量（倒计时由 CountDownHeartService 计）、自动测量开关与频率、
 * 按天查看的心率曲线（上一天/下一天，不能看未来）。TemperatureActivity 沿用同一界面，只换测量项。
 */
public class HeartDeticalActivity extends BasePresenterActivity<HeartDeticalPersenter>
        implements HeartDeticalContract.IView, OnChartValueSelectedListener {

    /** viewSetSwitchOrFreSuccess 的 viewType：开关 / 频率 */
    static final int TYPE_SWITCH = 1;
    static final int TYPE_FREQUENCY = 2;
    /** 测量倒计时总长与间隔 */
    protected static final long MEASURE_MILLIS = 60 * 1000;
    protected static final long TICK_MILLIS = 1000;
    /** 自动测量的频率（分钟） */
    private static final String[] FREQUENCIES = {"10", "30", "60"};

    TextView tvLastHeart;
    LinearLayout btnGetLastHeart;
    TextView tvBtnDetical;
    LinearLayout llHeartChart;
    TextView tvLastUpTime;
    LinearLayout llHeartChartRoot;
    LineChart heartChart;
    ImageView ivHeartOption;
    TextView tvHeartFre;
    RelativeLayout clChooseDay;
    LinearLayout llLastDay;
    LinearLayout llNextDay;
    TextView tvToady;
    TextView tvNextDay;
    TextView tvLastDay;

    @Inject
    DataCache cache;
    @Inject
    GreenDaoManager greenDaoManager;

    /**
     * Day shown in the chart. It starts at now, moves only in 24-hour steps and is always compared
     * through its yyyy-MM-dd string.
     */
    private Date selectDate = new Date();
    private int switchOption;
    private String frequency;
    /**
     * Values sent with a switch or frequency request. They are copied into switchOption and
     * frequency only in viewSetSwitchOrFreSuccess, so the shown state changes only after the
     * presenter reports success.
     */
    private int pendingSwitch;
    private String pendingFrequency;
    /**
     * True from cmdGetHeartSuccess until the finish broadcast, and blocks a second measure command
     * meanwhile.
     */
    private boolean measuring;
    private TempHeartMarkerView markerView;

    private final BroadcastReceiver countDownReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter holds only the ticking and finish actions, so anything that is not a tick
            // counts as the finish. A tick with 45300 ms left shows 测量中(45s), since integer
            // division drops the remainder.
            if (tickingAction().equals(intent.getAction())) {
                long left = intent.getLongExtra("millisUntilFinished", 0);
                tvBtnDetical.setText("测量中(" + (left / 1000) + "s)");
            } else {
                measureFinished();
            }
        }
    };

    private final ServiceConnection timerConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            onTimerBound(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    /**
     * Stays null until the bound service connects, so startTimer and stopTimer do nothing before
     * then.
     */
    private CountDownHeartService heartTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_heart_detical);
        // Injection must come before any mPresenter call, including the query() at the end of
        // onCreate.
        DaggerHeartDeticalComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .activityModule(new ActivityModule(this, this))
                .baseModule(new BaseModule())
                .build()
                .inject(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(tickingAction());
        filter.addAction(finishAction());
        // On API 33 and later the receiver is also registered as not exported. On both paths only
        // senders holding Constants.PERMISSION_WATCH_RECEIVER can deliver to it.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(countDownReceiver, filter, Constants.PERMISSION_WATCH_RECEIVER, null, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(countDownReceiver, filter, Constants.PERMISSION_WATCH_RECEIVER, null);
        }
        // BIND_AUTO_CREATE creates the service if needed. The binder arrives later through
        // timerConnection.
        bindService(timerIntent(), timerConnection, Context.BIND_AUTO_CREATE);
        EventBus.getDefault().register(this);
        initChart();
        // selectDate starts at today, so the next-day control begins disabled.
        initNextDayBtnDisAble();
        query();
    }

    @Override
    protected void onDestroy() {
        // Undoes the three registrations from onCreate. unregisterReceiver throws if the receiver
        // was never registered.
        EventBus.getDefault().unregister(this);
        unregisterReceiver(countDownReceiver);
        unbindService(timerConnection);
        super.onDestroy();
    }

    @Override
    public int getTitleText() {
        return R.string.heart_detical_title;
    }

    // ---- 心率与体温不同的地方，TemperatureActivity 覆盖 ----

    protected String getCmd() {
        return CMDS.CMD_SET_HEART;
    }

    protected String getUnit() {
        return "次/分";
    }

    protected String tickingAction() {
        return Constants.ACTION_TICKING_HEART;
    }

    protected String finishAction() {
        return Constants.ACTION_FINISH_HEART;
    }

    protected Intent timerIntent() {
        return new Intent(this, CountDownHeartService.class);
    }

    protected void onTimerBound(IBinder binder) {
        // Binders of any other type are ignored, which leaves heartTimer null and keeps the timer
        // calls as no-ops.
        if (binder instanceof CountDownHeartService.TimerBinder) {
            heartTimer = ((CountDownHeartService.TimerBinder) binder).getService();
        }
    }

    protected void startTimer() {
        if (heartTimer != null) {
            // Requests 60000 ms in total with 1000 ms ticks, taken from MEASURE_MILLIS and
            // TICK_MILLIS.
            heartTimer.startHeartTimer(MEASURE_MILLIS, TICK_MILLIS);
        }
    }

    protected void stopTimer() {
        if (heartTimer != null) {
            heartTimer.stopHeartTimer();
        }
    }

    // ---- 数据 ----

    private void query() {
        // The same yyyy-MM-dd string later picks the day's list out of the response's per-day map
        // in showLastHeart.
        mPresenter.queryLastHeart(getCmd(), DateFormat.format("yyyy-MM-dd", selectDate).toString());
    }

    /** 手表上报了新的测量值（MQTT upHeartRate） */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHeartRefresh(HeartRefreshEvent event) {
        // Delivered on the main thread, so the timer stop and the view updates that follow run
        // where views may be touched.
        onReadingArrived();
    }

    protected void onReadingArrived() {
        // A new reading ends the countdown early and reloads the screen so the value appears.
        stopTimer();
        query();
    }

    private void measureFinished() {
        measuring = false;
        tvBtnDetical.setText(R.string.heart_measure_now);
    }

    @Override
    public void showLastHeart(TempOrHeartResponse response) {
        String last = response.getLastData();
        // An empty value, or one that parses to zero such as "0" or "0.0", shows the placeholder.
        // A non-numeric string makes Double.parseDouble throw. "72" shows as 72次/分.
        if (!TextUtils.isEmpty(last) && Double.parseDouble(last) != 0) {
            tvLastHeart.setText(last + getUnit());
            tvLastUpTime.setText("上一次: " + DateUtils.forMatHeartDate(response.getLastDataTime()));
            tvLastUpTime.setVisibility(View.VISIBLE);
        } else {
            tvLastHeart.setText("——");
            // INVISIBLE keeps the time row's space, so the layout does not shift.
            tvLastUpTime.setVisibility(View.INVISIBLE);
        }
        switchOption = response.getSwitchOption();
        frequency = response.getFrequency();
        showSwitchAndFrequency();
        // A missing map and a missing key for the selected day both end in an empty list, which
        // clears the chart.
        List<TempOrHeartResponse.DataBean> list = null;
        if (response.getDataListDict() != null) {
            list = response.getDataListDict().get(DateFormat.format("yyyy-MM-dd", selectDate).toString());
        }
        drawData(list != null ? list : new ArrayList<TempOrHeartResponse.DataBean>());
    }

    private void showSwitchAndFrequency() {
        // 0 means off and any other value shows as on. A frequency that is empty or "-1" shows the
        // placeholder, and "30" otherwise becomes 每30分钟.
        ivHeartOption.setImageResource(switchOption == 0 ? R.mipmap.ic_toggle_off : R.mipmap.ic_toggle_on);
        tvHeartFre.setText(TextUtils.isEmpty(frequency) || "-1".equals(frequency) ? "——" : "每" + frequency + "分钟");
    }

    @Override
    public void cmdGetHeartSuccess() {
        measuring = true;
        // The label reads 测量中(60s) until the first tick arrives.
        tvBtnDetical.setText("测量中(" + (MEASURE_MILLIS / 1000) + "s)");
        startTimer();
    }

    @Override
    public void viewSetSwitchOrFreSuccess(int viewType) {
        // viewType is not read here. Both cases copy both pending values, which is why each
        // request path stages both.
        switchOption = pendingSwitch;
        frequency = pendingFrequency;
        showSwitchAndFrequency();
    }

    public void setSwitch(View view) {
        int id = view.getId();
        if (id == R.id.btn_get_last_heart) {
            // 倒计时未结束时不重复下发
            if (!measuring) {
                mPresenter.cmdGetHeart(getCmd());
            }
        } else if (id == R.id.iv_heart_option) {
            // The toggle turns 0 into 1 and any other value into 0, and the current frequency is
            // resent unchanged.
            pendingSwitch = switchOption == 0 ? 1 : 0;
            pendingFrequency = frequency;
            mPresenter.setSwitchOrFrequency(getCmd(), pendingSwitch, frequency, TYPE_SWITCH);
        } else if (id == R.id.tv_heart_fre) {
            String[] items = new String[FREQUENCIES.length];
            for (int i = 0; i < items.length; i++) {
                items[i] = "每" + FREQUENCIES[i] + "分钟";
            }
            new MaterialDialog.Builder(this)
                    .title(R.string.heart_frequency)
                    .items(items)
                    .itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                            // The dialog position indexes FREQUENCIES, so position 1 sends "30".
                            // The switch value is sent unchanged.
                            pendingSwitch = switchOption;
                            pendingFrequency = FREQUENCIES[position];
                            mPresenter.setSwitchOrFrequency(getCmd(), switchOption, pendingFrequency, TYPE_FREQUENCY);
                        }
                    })
                    .show();
        } else if (id == R.id.ll_lastday) {
            // Steps back 86,400,000 ms, one day. Any earlier day leaves room to move forward, so
            // the next-day control is re-enabled.
            selectDate = new Date(selectDate.getTime() - 24 * 60 * 60 * 1000);
            llNextDay.setEnabled(true);
            tvNextDay.setTextColor(getResources().getColor(R.color.white));
            tvToady.setText(DateFormat.format("yyyy-MM-dd", selectDate).toString());
            query();
        } else if (id == R.id.ll_nextday) {
            // Moves forward a day. The next-day control is disabled and the label set to 今天 only
            // when the new yyyy-MM-dd equals today's, so the time of day held in selectDate does
            // not affect the check.
            selectDate = new Date(selectDate.getTime() + 24 * 60 * 60 * 1000);
            // 不允许查看未来的数据
            if (DateFormat.format("yyyy-MM-dd", selectDate).toString().equals(DateFormat.format("yyyy-MM-dd", new Date()).toString())) {
                initNextDayBtnDisAble();
                tvToady.setText("今天");
            } else {
                tvToady.setText(DateFormat.format("yyyy-MM-dd", selectDate).toString());
            }
            query();
        }
    }

    private void initNextDayBtnDisAble() {
        llNextDay.setEnabled(false);
        tvNextDay.setTextColor(getResources().getColor(R.color.c_999999));
    }

    // ---- 图表 ----

    private void initChart() {
        heartChart.getDescription().setEnabled(false);
        heartChart.setTouchEnabled(true);
        heartChart.setOnChartValueSelectedListener(this);
        heartChart.getAxisRight().setEnabled(false);
        heartChart.getLegend().setEnabled(false);
        heartChart.setNoDataText("暂无数据...");
        markerView = new TempHeartMarkerView(this);
        markerView.setChartView(heartChart);
        heartChart.setMarker(markerView);
        XAxis xAxis = heartChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // The x axis stays fixed at 0 to 24 hours whatever the data, and forcing five labels
        // places them at 0, 6, 12, 18 and 24.
        xAxis.setAxisMinimum(0);
        xAxis.setAxisMaximum(24);
        xAxis.setLabelCount(5, true);
    }

    /**
     * 每个读数按一天中的时刻（小时，0–24）放在 x 轴上，时间戳为秒
     */
    private void drawData(List<TempOrHeartResponse.DataBean> list) {
        // Sorts the passed list in place, and that is the list stored in the response map, so
        // entries reach the chart in increasing x.
        Collections.sort(list, (a, b) -> Long.compare(a.getTimestamp(), b.getTimestamp()));
        List<Entry> values = new ArrayList<>();
        for (TempOrHeartResponse.DataBean bean : list) {
            String time = DateFormat.format("HH:mm:ss", bean.getTimestamp() * 1000L).toString();
            String[] hms = time.split(":");
            // Timestamps are in seconds, so ×1000 gives milliseconds. The local HH:mm:ss time
            // becomes fractional hours, e.g. 13:30:00 gives (13×3600 + 30×60 + 0) / 3600 = 13.5.
            float x = (Integer.parseInt(hms[0]) * 3600 + Integer.parseInt(hms[1]) * 60 + Integer.parseInt(hms[2])) / 3600f;
            // The reading text must parse as a float. The time string is kept as the entry's extra
            // for the marker.
            Entry entry = new Entry(x, Float.parseFloat(bean.getData()), null);
            entry.setExtra(time);
            values.add(entry);
        }
        LineDataSet set = new LineDataSet(values, getCmd());
        set.setDrawValues(false);
        // Circles are drawn only for a single point, which has no line segment to show it.
        set.setDrawCircles(values.size() == 1);
        set.setColor(getResources().getColor(R.color.ThemeOrange2));
        set.setMode(LineDataSet.Mode.LINEAR);
        ArrayList<ILineDataSet> sets = new ArrayList<>();
        sets.add(set);
        // Clearing the highlight first keeps the marker from pointing at an entry of the old data.
        heartChart.highlightValue(null, false);
        // Null data makes the chart show its 暂无数据... text instead of an empty line.
        heartChart.setData(values.isEmpty() ? null : new LineData(sets));
        heartChart.notifyDataSetChanged();
        heartChart.invalidate();
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // Shows the stored HH:mm:ss time and the value with its unit, e.g. 72.0次/分 for a y of 72.
        markerView.setContent("上报时间：" + e.getExtra(), e.getY() + getUnit());
    }

    @Override
    public void onNothingSelected() {
    }
}
