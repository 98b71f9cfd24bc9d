/*
 * Shows one day of blood pressure readings as two lines, diastolic and systolic, plotted against
 * hour of day, together with the most recent reading, and lets the user step one day back or
 * forward. onCreate injects dependencies, initData fixes the day string, and initView sets up the
 * chart and asks the presenter for that day. The presenter answers through onBloodPressureSuccess,
 * which stores the latest reading and the limit values and then hands the day's sorted readings to
 * setData and drawData. The day buttons change selectDate and date and query again, so those two
 * fields and the two limit numbers are the state that every step reads.
 */
package com.midezo.deviceinfo.activity.blood_pressure;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.mvp.BasePresenterActivity;
import com.midezo.deviceinfo.customview.TempHeartMarkerView;
import com.midezo.deviceinfo.utils.DateUtils;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.bean.BloodPressureResponse;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.utils.LogUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * Serves as the presenter's view and as the chart's selection listener, so tapping a point fills
 * the marker through onValueSelected.
 */
public class BloodPressureActivity extends BasePresenterActivity<BloodPressurePresenter> implements BloodPressureContract.IView, OnChartValueSelectedListener {

    @Inject
    GreenDaoManager greenDaoManager;

    @Inject
    DataCache cache;
    @BindView(R.id.pressure_chart)
    LineChart pressureChart;
    /**
     * Selected day as a yyyy-MM-dd string, which is the value sent to the presenter; it is rebuilt
     * from selectDate before each query.
     */
    private String date;
    /**
     * Starts as the current moment, time of day included; after a day switch it holds midnight of
     * the chosen day, because that value is parsed back from a yyyy-MM-dd string.
     */
    private Date selectDate = new Date();
    private TempHeartMarkerView myMarkerView;
    //上一天
    @BindView(R.id.ll_lastday)
    LinearLayout llLastDay;
    //下一天
    @BindView(R.id.ll_nextday)
    LinearLayout llNextDay;
    @BindView(R.id.tv_lastday)
    TextView tvLastDay;
    @BindView(R.id.tv_nextday)
    TextView tvNextDay;
    @BindView(R.id.tv_toady)
    TextView tvToady;
    /**
     * Parses the strings from returnDate; it is created in initData, so a day switch must not run
     * before initData.
     */
    private SimpleDateFormat sdf;
    //设置计量的显示个数
    private int precentLabelCounts = 5;
    //X轴显示个数
    private int precentXLabelCounts = 5;
    private LimitLine lLMaxLine;
    private LimitLine lLMinLine;
    //上限
    private double upLineNumber = 0;
    //下限
    private double lowLineNumber = 0;

    @BindView(R.id.tv_last_pressure)
    TextView tvLastPressure;
    @BindView(R.id.tv_last_up_time)
    TextView tvLastUpTime;
    /**
     * Latest reading as "diastolic/systolic"; showUiData colours the part before the slash and
     * formats lastReportTime beside it.
     */
    private String lastPressure;
    private long lastReportTime;
    private XAxis xAxis;
    private YAxis yAxis;

    @Override
    public int getTitleText() {
        return R.string.blood_pressure;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blood_pressure);
        // Injection has to come before initView, because initView calls mPresenter.
        DaggerBloodPressureComponent.builder().appComponent(MyApplication.getAppComponent()).activityModule(new ActivityModule(this, this)).baseModule(new BaseModule()).build().inject(this);
        // initData must run first so that date holds today's day string when initView sends the
        // first query.
        initData();
        initView();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        date = DateFormat.format("yyyy-MM-dd", selectDate).toString();
        sdf = new SimpleDateFormat("yyyy-MM-dd");
    }

    private void initView() {
        titlebarSetLeftFinish();
        // The screen starts on today, so stepping forward is blocked from the beginning.
        initNextDayBtnDisAble();
        initChart();
        mPresenter.queryBloodPressure(date);
    }

    private void initChart() {
        pressureChart.getDescription().setEnabled(false);
        pressureChart.setTouchEnabled(true);
        pressureChart.setOnChartValueSelectedListener(this);
        //背景颜色
        pressureChart.setDrawGridBackground(false);
        //是否禁止右边Y轴
        pressureChart.getAxisRight().setEnabled(false);
        myMarkerView = new TempHeartMarkerView(this);
        myMarkerView.setChartView(pressureChart);
        pressureChart.setMarker(myMarkerView);
        // enable dragging 触摸
        pressureChart.setDragEnabled(true);
        //是否缩放
        pressureChart.setScaleEnabled(false);
        pressureChart.getLegend().setEnabled(false);
        pressureChart.setNoDataText("暂无血压数据...");
        pressureChart.setNoDataTextColor(R.color.gray_bg);
        pressureChart.setNoDataTextColor(getResources().getColor(R.color.ThemeOrange2));
        pressureChart.setPinchZoom(true);
        xAxis = pressureChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // X axis spans 0 to 24 hours; drawData converts each reading's time of day into this hour
        // scale.
        xAxis.setAxisMinimum(0f);
        xAxis.setAxisMaximum(24f);
        xAxis.setLabelCount(precentXLabelCounts, true);
        xAxis.setAxisLineWidth(0.5f);
        xAxis.setGridLineWidth(0.5f);
        xAxis.setAxisLineColor(getResources().getColor(R.color.color_999999));
        xAxis.setGridColor(getResources().getColor(R.color.axis_line_color));
        xAxis.setTextColor(getResources().getColor(R.color.c_999999));
        xAxis.setTextSize(9f);
        yAxis = pressureChart.getAxis(YAxis.AxisDependency.LEFT);
        //设置网格线
        yAxis.setDrawGridLines(true);
        //设置线宽
        yAxis.setAxisLineWidth(0.5f);
        yAxis.setAxisLineColor(getResources().getColor(R.color.color_999999));
        //设置网格线 len空格长度 spaces 自定义实线长度 phase实线空格长度
        yAxis.enableGridDashedLine(10f, 5f, 0f);
        yAxis.setTextColor(getResources().getColor(R.color.c_999999));
        yAxis.setTextSize(9f);
        // Fixed 40 to 160 range; setData sets the same range again, and its label count of 5
        // replaces the 7 given here.
        yAxis.setAxisMaximum(160f);
        yAxis.setAxisMinimum(40f);
        yAxis.setLabelCount(7, true);
        yAxis.setYZeroShow(false);
        yAxis.setDrawLimitLinesBehindData(false);
        xAxis.setDrawLimitLinesBehindData(false);
        pressureChart.getLegend().setEnabled(false);
        pressureChart.invalidate();
    }

    /**
     * 设置血压折线图数据
     *
     * @param maxValue
     * @param minValue
     * @param dataBeans
     */
    public void setData(double maxValue, double minValue, List<BloodPressureResponse.DataBean> dataBeans) {
        // Old limit lines are removed first so that repeated calls do not stack them.
        yAxis.removeAllLimitLines();
        // Clears any selected point without calling onValueSelected, since the entries are about
        // to be replaced.
        pressureChart.highlightValue(null, false);
        lLMaxLine = new LimitLine((float) upLineNumber, "上限");
        lLMaxLine.setLineWidth(1f);
        //设置网格线 len空格长度 spaces 自定义实线长度 phase实线空格长度
        lLMaxLine.enableDashedLine(10f, 5f, 0f);
        lLMaxLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        lLMaxLine.setLineColor(Color.parseColor("#ff5656"));
        lLMaxLine.setTextColor(Color.parseColor("#6e6e6e"));
        lLMaxLine.setTextSize(10);
        lLMinLine = new LimitLine((float) lowLineNumber, "下限");
        lLMinLine.setLineWidth(1f);
        //设置网格线 len空格长度 spaces 自定义实线长度 phase实线空格长度
        lLMinLine.enableDashedLine(10f, 5f, 0f);
        lLMinLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        lLMinLine.setLineColor(Color.parseColor("#ff5656"));
        lLMinLine.setTextSize(10);
        lLMinLine.setTextColor(Color.parseColor("#6e6e6e"));
        yAxis.addLimitLine(lLMaxLine);
        yAxis.addLimitLine(lLMinLine);
        yAxis.setAxisMinimum(40f);
        yAxis.setAxisMaximum(160f);
        yAxis.setLabelCount(precentLabelCounts, true);

        // If dataBeans is null, the chart's previous data is cleared.
        if (dataBeans != null) {
            drawData(dataBeans);
        } else {
            drawData(new ArrayList<BloodPressureResponse.DataBean>());
        }
        // Tells the chart its data changed and redraws it, so both the limit lines and the new
        // entries appear.
        pressureChart.notifyDataSetChanged();
        pressureChart.invalidate();
    }

    /**
     * 画直线
     *
     * @param dataBeans
     */
    private void drawData(List<BloodPressureResponse.DataBean> dataBeans) {
        // Index 0 of dataLists holds the diastolic entries and index 1 the systolic ones; the
        // colors array below uses the same index.
        List<List<Entry>> dataLists = new ArrayList<>();
        List<Entry> values = new ArrayList<>();
        List<Entry> values1 = new ArrayList<>();
        String startDate = "0";
        String endDate = "24";
        //X轴范围为0-24小时，换算出每秒对应的X轴刻度
        double diffHours = Double.parseDouble(endDate) - Double.parseDouble(startDate);
        // diffMins works out to 24/24/60/60 = 1/3600, so a reading at 13:30:00 is 48600 seconds
        // and lands at x = 13.5.
        double diffDays = diffHours / 24;
        double diffHours1 = diffDays / 60;
        double diffMins = diffHours1 / 60;
        for (int i = 0; i < dataBeans.size(); i++) {
            // The timestamp is in seconds and is turned into milliseconds before being formatted
            // in device local time; the same HH:mm:ss string is kept as the entry extra for the
            // marker.
            String formatTime = DateFormat.format("HH:mm:ss", dataBeans.get(i).getTimestamp() * 1000L).toString();
            String[] split = formatTime.split(":");
            long firstTime = Long.parseLong(split[0]) * 60 * 60 + Long.parseLong(split[1]) * 60 + Long.parseLong(split[2]);
            float pt = (float) (firstTime * diffMins);
            LogUtil.d("blood_data", "pt:" + pt);
            // A blood value that is not a number makes parseFloat throw, which stops the whole
            // draw.
            Entry diaEntry = new Entry(pt, Float.parseFloat(dataBeans.get(i).getDiastolicBlood()), null);
            diaEntry.setExtra(formatTime);
            values.add(diaEntry);
            Entry sysEntry = new Entry(pt, Float.parseFloat(dataBeans.get(i).getSystolicBlood()), null);
            sysEntry.setExtra(formatTime);
            values1.add(sysEntry);
        }
        dataLists.add(values);
        dataLists.add(values1);
        //舒张压、收缩压两条线的颜色
        int[] colors = {R.color.blood_cor, R.color.blood_cor2};
        // Reuse branch: once the two datasets exist, later days only swap their values; it reads
        // datasets 0 and 1, and the create branch below always makes both.
        if (pressureChart.getData() != null && pressureChart.getData().getDataSetCount() > 0) {

            for (int i = 0; i < dataLists.size(); i++) {
                LineDataSet iLineDataSet = (LineDataSet) pressureChart.getData().getDataSetByIndex(i);
                iLineDataSet.setValues(dataLists.get(i));
                iLineDataSet.notifyDataSetChanged();
                // A single point has no line segment to draw, so circles are turned on to keep it
                // visible; with more points circles are off, and value text is off either way.
                if (dataLists.get(i).size() == 1) {
                    iLineDataSet.setDrawValues(false);
                    iLineDataSet.setDrawCircles(true);
                } else {
                    iLineDataSet.setDrawCircles(false);
                    iLineDataSet.setDrawValues(false);
                }
            }
            if (pressureChart.getLineData() != null) {
                pressureChart.getLineData().setDrawValues(false);
            }
            // Both the data and the chart are notified so that axis bounds and cached points are
            // recomputed from the new values.
            pressureChart.getData().notifyDataChanged();
            pressureChart.notifyDataSetChanged();
        } else {
            ArrayList<ILineDataSet> iLineDataSets = new ArrayList<>();
            for (int i = 0; i < dataLists.size(); i++) {
                // First draw: each dataset gets a dashed 5 px line and small solid circles,
                // coloured blood_cor or blood_cor2 by index.
                LineDataSet iLineDataSet = new LineDataSet(dataLists.get(i), "DataSet " + i);
                iLineDataSet.setDrawIcons(false);
                if (dataLists.get(i).size() == 1) {
                    iLineDataSet.setDrawValues(false);
                    iLineDataSet.setDrawCircles(true);
                } else {
                    iLineDataSet.setDrawCircles(false);
                    iLineDataSet.setDrawValues(false);
                }
                // 虚线设置 lineLength实线长度 spaceLength空格长度 phase绘制虚线的偏移量
                iLineDataSet.enableDashedLine(10f, 5f, 0f);
                iLineDataSet.setColor(getResources().getColor(colors[i]));
                iLineDataSet.setCircleColor(getResources().getColor(colors[i]));
                //线宽
                iLineDataSet.setLineWidth(5f);
                iLineDataSet.setCircleRadius(2f);
                iLineDataSet.setDrawCircleHole(false);
                iLineDataSet.setFormLineWidth(5f);
                iLineDataSet.setFormSize(15.f);
                iLineDataSet.setValueTextSize(9f);
                iLineDataSet.enableDashedHighlightLine(10f, 5f, 0f);
                iLineDataSet.setMode(LineDataSet.Mode.LINEAR);
                iLineDataSets.add(iLineDataSet);
            }
            LineData lineData = new LineData(iLineDataSets);
            if (pressureChart.getLineData() != null) {
                pressureChart.getLineData().setDrawValues(false);
            }
            // Attaching the data makes the reuse branch above run on every later call.
            pressureChart.setData(lineData);
        }
    }

    @Override
    public void onNothingSelected() {

    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        LogUtil.d("onValueSelected", "Entry:" + e.getY());

        // The extra holds the HH:mm:ss string set in drawData, and the value is shown rounded to 0
        // decimals, e.g. 82.0 becomes "82".
        String timeStr = "上报时间：" + e.getExtra();
        String pressureStr = "血压：" + Utils.formatNumber(e.getY(), 0, true);

        myMarkerView.setContent(timeStr, pressureStr);
    }

    @Override
    public void onBloodPressureSuccess(BloodPressureResponse bloodPressureResponse) {
        // When the response or its latest diastolic value is null, nothing is updated and the
        // previous chart stays on screen.
        if (bloodPressureResponse != null && bloodPressureResponse.getLastDiaBlood() != null) {
            //获取最新上报的血压值
            lastPressure = bloodPressureResponse.getLastDiaBlood() + "/" + bloodPressureResponse.getLastSysBlood();
            lastReportTime = bloodPressureResponse.getLastDataTime();
            //获取正常血压值域
            lowLineNumber = Double.parseDouble(bloodPressureResponse.getDiaLower());
            upLineNumber = Double.parseDouble(bloodPressureResponse.getDiaUpper());
            //显示ui
            showUiData();
            double maxLimitValue;
            double minLimitValue;
            if (bloodPressureResponse.getDataListDict() != null) {
                // Readings are looked up by the selected day's yyyy-MM-dd key; if the dictionary
                // itself is null, the chart is left as it was.
                List<BloodPressureResponse.DataBean> dataBeans = bloodPressureResponse.getDataListDict().get(DateFormat.format("yyyy-MM-dd", selectDate));
                if (dataBeans != null && dataBeans.size() != 0) {
                    // maxDia starts at 0 and minDia at the first reading, so the loop leaves the
                    // lowest and highest diastolic values of the day.
                    double maxDia = 0;
                    double minDia = Double.parseDouble(dataBeans.get(0).getDiastolicBlood());
                    //数据按时间排序
                    Collections.sort(dataBeans, new Comparator<BloodPressureResponse.DataBean>() {
                        @Override
                        public int compare(BloodPressureResponse.DataBean o1, BloodPressureResponse.DataBean o2) {
                            return (int) (o1.getTimestamp() - o2.getTimestamp());
                        }
                    });

                    for (BloodPressureResponse.DataBean bean : dataBeans) {
                        double diaValue = Double.parseDouble(bean.getDiastolicBlood());
                        if (diaValue > maxDia) {
                            maxDia = diaValue;
                        }
                        if (diaValue < minDia) {
                            minDia = diaValue;
                        }
                        String date = DateFormat.format("HH:mm:ss", new Date(bean.getTimestamp() * 1000L).getTime()).toString();
                        LogUtil.d("blood_data", bean.toString() + "时间：" + date);
                    }
                    LogUtil.d("blood_data", "最大血氧:" + maxDia + ",最小血氧:" + minDia);
                    int maxInt = getIntNumber(maxDia, 1);
                    int minInt = getIntNumber(minDia, 0);
                    LogUtil.d("blood_data", "最大血氧整数:" + maxInt + ",最小血氧整数:" + minInt);
                    maxLimitValue = maxInt > upLineNumber ? maxInt : upLineNumber;
                    minLimitValue = minInt < lowLineNumber ? minInt : lowLineNumber;
                    LogUtil.d("blood_data", "获取区间:" + (maxLimitValue - minLimitValue));
                    maxLimitValue = maxInt > upLineNumber ? maxInt : upLineNumber;
                    minLimitValue = minInt < lowLineNumber ? minInt : lowLineNumber;
                    // The padding step is a quarter of the span between the limits, truncated and
                    // never below 1. Example: readings from 60 to 95 with limits 60 and 90 give
                    // max 95 and min 60, so the step is (95-60)/4 = 8 and the range becomes 52 to
                    // 103.
                    int ndValue = (int) ((maxLimitValue - minLimitValue) / (precentLabelCounts - 1)) <= 0 ? 1 : (int) ((maxLimitValue - minLimitValue) / (precentLabelCounts - 1));
                    minLimitValue = minLimitValue - ndValue * 1;
                    showUiData();
                    maxLimitValue = maxLimitValue + ndValue * 1;
                    setData(maxLimitValue, minLimitValue, dataBeans);
                } else {//当天没有数据
                    // With no readings, the range comes from the limits alone; limits 60 and 90
                    // give step 7 and a range of 53 to 97. dataBeans may be null here, and setData
                    // then draws empty lines.
                    maxLimitValue = 0;
                    minLimitValue = lowLineNumber;
                    maxLimitValue = maxLimitValue > upLineNumber ? maxLimitValue : upLineNumber;
                    minLimitValue = minLimitValue < lowLineNumber ? minLimitValue : lowLineNumber;
                    int ndValue = (int) ((maxLimitValue - minLimitValue) / (precentLabelCounts - 1)) <= 0 ? 1 : (int) ((maxLimitValue - minLimitValue) / (precentLabelCounts - 1));
                    maxLimitValue = getIntNumber(maxLimitValue, 1) + ndValue * 1;
                    minLimitValue = getIntNumber(minLimitValue, 0) - ndValue * 1;
                    setData(maxLimitValue, minLimitValue, dataBeans);
                }
            }
        }
    }

    @Override
    public void onBloodPressureFail() {

    }

    /**
     * @param number
     * @param type   1向上取整, 0向下取整
     * @return
     */
    private int getIntNumber(double number, int type) {
        // For 72.4, type 1 gives 73 and any other type gives 72.
        if (type == 1) {
            return (int) Math.ceil(number);
        } else {
            return (int) Math.floor(number);
        }
    }

    /**
     * 显示ui
     */
    private void showUiData() {
        // lastPressure is only set with a slash in it, so index is at least 0, and only the
        // diastolic part gets blood_cor, e.g. "80" in "80/120".
        if (!TextUtils.isEmpty(lastPressure)) {
            SpannableStringBuilder style = new SpannableStringBuilder(lastPressure);
            int index = lastPressure.indexOf("/");
            style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blood_cor)), 0, index, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tvLastPressure.setText(style);
            tvLastUpTime.setText("上一次: " + DateUtils.forMatHeartDate(lastReportTime));
            tvLastUpTime.setVisibility(View.VISIBLE);
        } else {
            // Without a latest reading a dash is shown, and the time is hidden while keeping its
            // space.
            tvLastPressure.setText("——");
            tvLastUpTime.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Both day buttons share this handler, which dispatches on the view id.
     */
    @OnClick({R.id.ll_lastday, R.id.ll_nextday})
    public void setSwitch(View v) {
        int id = v.getId();
        if (id == R.id.ll_lastday) {
            pressLastDate();
        } else if (id == R.id.ll_nextday) {
            pressNextDate();
        }
    }

    /**
     * 点击下一个日期
     */
    private void pressNextDate() {
        boolean isToDay = false;
        try {
            // Parsing the next day string gives midnight of that day.
            Date date1 = sdf.parse(returnDate("next"));
            selectDate = date1;
            // A day whose midnight lies less than 24 hours from now, before or after, counts as
            // today.
            long between = Math.abs(selectDate.getTime() - new Date().getTime());
            isToDay = between < 86400000;
            // Next is disabled on today or any later day and enabled otherwise.
            if (isToDay || date1.getTime() > new Date().getTime()) {
                initNextDayBtnDisAble();
            } else {
                llNextDay.setEnabled(true);
            }
            if (isToDay) {
                tvToady.setText("今天");
            } else {
                tvToady.setText(DateFormat.format("yyyy-MM-dd", date1).toString());
            }
            date = DateFormat.format("yyyy-MM-dd", selectDate).toString();
            mPresenter.queryBloodPressure(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击上一个日期
     */
    private void pressLastDate() {
        // Stepping back re-enables next and restores its white text before the new day is checked.
        llNextDay.setEnabled(true);
        tvNextDay.setTextColor(getResources().getColor(R.color.white));
        boolean isToDay = false;
        try {
            Date date1 = sdf.parse(returnDate("last"));
            selectDate = date1;
            long between = Math.abs(selectDate.getTime() - new Date().getTime());
            isToDay = between < 86400000;
            // Next is disabled again if the resulting day still counts as today or lies after now.
            if (selectDate.getTime() >= new Date().getTime() || isToDay) {
                initNextDayBtnDisAble();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // This runs even if parsing failed, and then it queries the unchanged selectDate.
        date = DateFormat.format("yyyy-MM-dd", selectDate).toString();
        mPresenter.queryBloodPressure(date);
        // After stepping back, the label always shows the date string, never "今天".
        tvToady.setText(DateFormat.format("yyyy-MM-dd", selectDate).toString());
    }

    /**
     * 下一天按钮不可用
     */
    private void initNextDayBtnDisAble() {
        llNextDay.setEnabled(false);
        // Gray marks the disabled state; only pressLastDate sets the text back to white.
        tvNextDay.setTextColor(getResources().getColor(R.color.color_999999));
    }

    /**
     * Shifts selectDate by exactly 86,400,000 ms, one 24-hour day, and formats the result as
     * yyyy-MM-dd; a type other than "next" or "last" formats time 0 instead.
     */
    public String returnDate(String type) {
        long time = selectDate.getTime();
        long daytimes = 0;
        long lastdaytimes = 0;
        if (type.equals("last")) {
            lastdaytimes = time - 86400000;
        }
        if (type.equals("next")) {
            daytimes = time + 86400000;
        }
        return DateFormat.format("yyyy-MM-dd", type.equals("next") ? daytimes : lastdaytimes).toString();
    }
}
