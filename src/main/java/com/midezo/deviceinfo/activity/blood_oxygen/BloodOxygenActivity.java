/*
 * Shows one day of blood-oxygen readings as a line chart over a 0–24 hour axis, with the latest
 * reading above it and buttons to step to the previous or next day. On creation the activity
 * injects its presenter, sets today's date and asks the presenter for that day. The result returns
 * through onBloodOxygenSuccess, which stores the last reading and the upper and lower limits,
 * picks the list for selectDate, derives a padded axis range and hands it to setData. setData
 * draws the limit lines and passes the points to drawData. The day buttons move selectDate by one
 * day, update the next-day button and the label, and query again.
 */
package com.midezo.deviceinfo.activity.blood_oxygen;

import android.graphics.Color;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.R2;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.mvp.BasePresenterActivity;
import com.midezo.deviceinfo.customview.TempHeartMarkerView;
import com.midezo.deviceinfo.utils.DateUtils;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.bean.BloodOxygenResponse;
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

public class BloodOxygenActivity extends BasePresenterActivity<BloodOxygenPresenter> implements BloodOxygenContract.IView, OnChartValueSelectedListener {

    @BindView(R2.id.ll_lastday)
    LinearLayout llLastDay;
    @BindView(R2.id.tv_lastday)
    TextView tvLastDay;
    @BindView(R2.id.ll_nextday)
    LinearLayout llNextDay;
    @BindView(R2.id.tv_nextday)
    TextView tvNextDay;
    @BindView(R2.id.tv_lastOxygen)
    TextView tvLastOxygen;
    @BindView(R2.id.tv_lastUpTime)
    TextView tvLastUpTime;
    @BindView(R2.id.chart_oxygen)
    LineChart oxygenChart;
    @BindView(R2.id.tv_toady)
    TextView tvToady;
    /**
     * Selected day as "yyyy-MM-dd"; this string is what each query sends to the presenter.
     */
    private String date;
    /**
     * Parses the strings from returnDate back into selectDate, so after any day switch selectDate
     * sits at the start of that day.
     */
    private SimpleDateFormat sdf;
    /**
     * Day being shown; starts at the current moment and, after a switch, holds midnight of the
     * chosen day.
     */
    private Date selectDate = new Date();
    private TempHeartMarkerView myMarkerView;
    /**
     * Y-axis label count; onBloodOxygenSuccess also uses it for the padding step, splitting the
     * range into this count minus one gaps.
     */
    private int precentLabelCounts = 5;
    /**
     * With a forced count over the 0–24 axis, 5 labels fall at hours 0, 6, 12, 18 and 24.
     */
    private int precentXLabelCounts = 5;
    private XAxis xAxis;
    private YAxis yAxis;
    private LimitLine lLMaxLine, lLMinLine;
    /**
     * Upper and lower limits from the last response; setData draws its limit lines at these
     * values, so they must be stored before it runs, and before any response they are 0.0.
     */
    private double upLineNumber = 0.0, lowLineNumber = 0.0;
    /**
     * Latest reading as text, with its report time below, both kept for showUiData.
     */
    private String lastOxygen;
    private long lastReportTime;
    @Inject
    DataCache cache;
    @Inject
    GreenDaoManager greenDaoManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blood_oxygen);
        // Injection fills mPresenter among other fields, so it has to run before initView, which
        // queries through the presenter.
        DaggerBloodOxygenComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .activityModule(new ActivityModule(this,this))
                .baseModule(new BaseModule())
                .build()
                .inject(this);
        initData();
        initView();
    }

    private void initData() {
        // Today's date in the query format; initView sends it as the first request.
        date = DateFormat.format("yyyy-MM-dd", selectDate).toString();
        sdf = new SimpleDateFormat("yyyy-MM-dd");
    }

    private void initView() {
        titlebarSetLeftFinish();
        // The first view is today, so there is no later day to step to.
        initNextDayBtnDisAble();
        initChart();
        mPresenter.queryBloodOxygen(date);
    }

    /**
     * 初始化图表UI
     */
    private void initChart() {
        oxygenChart.getDescription().setEnabled(false);// 图表的描述（标签）
        oxygenChart.setTouchEnabled(true);// 图表整体是否可触碰
        oxygenChart.setOnChartValueSelectedListener(this);
        oxygenChart.setDrawGridBackground(false);// 图表是否画网格背景
        oxygenChart.getAxisRight().setEnabled(false);// 右侧Y轴是否显示刻度与文字

        // 标记自定义显示
        myMarkerView = new TempHeartMarkerView(this);
        myMarkerView.setChartView(oxygenChart);
        oxygenChart.setMarker(myMarkerView);
        // enable dragging, disable scaling
        oxygenChart.setDragEnabled(true);
        oxygenChart.setScaleEnabled(false);
        oxygenChart.getLegend().setEnabled(false);

        // 图表默认空数据的Text
        oxygenChart.setNoDataText("暂无血氧数据...");
        oxygenChart.setNoDataTextColor(getResources().getColor(R.color.ThemeOrange2));
        oxygenChart.setPinchZoom(true);

        // 修改X坐标轴
        xAxis = oxygenChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // The X axis counts hours of the day, matching the x values drawData computes from each
        // reading's time.
        xAxis.setAxisMinimum(0);// 起始值
        xAxis.setAxisMaximum(24);// 终止值
        xAxis.setLabelCount(precentXLabelCounts, true);// 设置标签个数
        xAxis.setAxisLineWidth(0.5f);//设置X轴轴线宽度
        xAxis.setGridLineWidth(0.5f);//设置x轴网格线宽度
        xAxis.setAxisLineColor(getResources().getColor(R.color.color_999999));//设置x轴轴线颜色
        xAxis.setGridColor(getResources().getColor(R.color.axis_line_color));//设置x轴网格线颜色
        xAxis.setTextColor(getResources().getColor(R.color.c_999999));//设置X轴标签颜色
        xAxis.setTextSize(9f);//设置X轴标签字体大小

        // 修改Y坐标轴
        yAxis = oxygenChart.getAxis(YAxis.AxisDependency.LEFT);//获取Y坐标轴
        yAxis.setDrawGridLines(true);  //设置是否显示网格线
        yAxis.setAxisLineWidth(0.5f);
        yAxis.setAxisLineColor(getResources().getColor(R.color.color_999999));
        yAxis.enableGridDashedLine(10f, 5f, 0f);
        yAxis.setTextColor(getResources().getColor(R.color.c_999999));// 字体颜色
        yAxis.setTextSize(9f);// 字体大小
        // Starting Y range before data arrives; setData replaces it with the range computed for
        // each response.
        yAxis.setAxisMaximum(100f);// 最大值
        yAxis.setAxisMinimum(80f);// 最小值
        yAxis.setLabelCount(7, true);// 标签个数
        yAxis.setYZeroShow(false);
        yAxis.setDrawLimitLinesBehindData(false);// LimitLine 是否在数据下方绘制
        xAxis.setDrawLimitLinesBehindData(false);
        oxygenChart.getLegend().setEnabled(false);   //去除图例

        oxygenChart.invalidate();// 刷新数据

    }

    /**
     * 设置图表数据
     */
    public void setData(double max, double min, List<BloodOxygenResponse.DataBean> list) {
        // Limit lines are rebuilt on every call, so the old ones are removed first or they would
        // pile up across days; the highlight from the previous data is also dropped without
        // calling the listener.
        yAxis.removeAllLimitLines();
        //清除所有高亮显示的值
        oxygenChart.highlightValue(null, false);
        // 添加上限和下限的限制线
        lLMaxLine = new LimitLine((float) upLineNumber, "上限");
        lLMaxLine.setLineWidth(1f);
        lLMaxLine.enableDashedLine(10f, 5f, 0f);// 是否显示虚线
        lLMaxLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);// 显示位置
        lLMaxLine.setLineColor(Color.parseColor("#ff5656"));// 限制线颜色
        lLMaxLine.setTextColor(Color.parseColor("#6e6e6e"));// 限制标签字体颜色
        lLMaxLine.setTextSize(10f);//限制标签字体大小

        lLMinLine = new LimitLine((float) lowLineNumber, "下限");
        lLMinLine.setLineWidth(1f);
        lLMinLine.enableDashedLine(10f, 5f, 0f);// 是否显示虚线
        lLMinLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);// 显示位置
        lLMinLine.setLineColor(Color.parseColor("#ff5656"));// 限制线颜色
        lLMinLine.setTextSize(10f);//限制标签字体大小
        lLMinLine.setTextColor(Color.parseColor("#6e6e6e"));// 限制标签字体颜色
        yAxis.addLimitLine(lLMaxLine);
        yAxis.addLimitLine(lLMinLine);
        // The range comes from the caller; e.g. min 88 and max 102 with 5 forced labels gives
        // ticks at 88, 91.5, 95, 98.5 and 102.
        yAxis.setAxisMinimum((float) min);// 最小值
        yAxis.setAxisMaximum((float) max);// 最大值
        yAxis.setLabelCount(precentLabelCounts, true);// 标签个数
        // With a null list, drawData() gets an empty list, so the previous readings are cleared.
        if (list != null) {
            drawData(list);
        } else {
            drawData(new ArrayList<BloodOxygenResponse.DataBean>());
        }
        // Recomputes the chart from the new data set and axis settings before redrawing.
        oxygenChart.notifyDataSetChanged();
        oxygenChart.invalidate();// 刷新数据

    }

    /**
     * 展示数据
     */
    private void drawData(List<BloodOxygenResponse.DataBean> list) {
        // 为每一个点设置他独特的时间与数值
        List<Entry> values = new ArrayList<Entry>();
        Entry entry;
        String date;
        //x轴
        float pt;
        // The scale is 1/3600, turning seconds since midnight into hours so x matches the 0–24
        // axis.
        double scale = Double.parseDouble("24") / 24 / 60 / 60;
        for (int i = 0; i < list.size(); i++) {
            // Timestamps are in seconds, hence the factor 1000; the time is formatted in the
            // device's local zone.
            date = DateFormat.format("HH:mm:ss", list.get(i).getTimestamp() * 1000L).toString();
            String[] showTime = date.split(":");
            // Example: 13:30:15 gives 48615 seconds, times 1/3600 ≈ 13.504 on the X axis.
            pt = (float) ((Integer.parseInt(showTime[0]) * 60 * 60 + Integer.parseInt(showTime[1]) * 60 + Integer.parseInt(showTime[2])) * scale);
            LogUtil.d("heart_data", "pt:" + pt);
            // The reading text must parse as a float; a non-numeric value throws
            // NumberFormatException here.
            entry = new Entry(pt, Float.parseFloat(list.get(i).getData()), null);
            // The time string rides on the entry so onValueSelected can show when the reading was
            // reported.
            entry.setExtra(date);
            values.add(entry);
        }
        // 图表已有数据集的话
        if (oxygenChart.getData() != null && oxygenChart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) oxygenChart.getData()
                    .getDataSetByIndex(0);
            set1.setValues(values);
            set1.notifyDataSetChanged();
            // A single reading cannot form a line segment, so circles are turned on to make that
            // one point visible; value labels stay off in both cases.
            if (list != null && list.size() == 1) {
                set1.setDrawValues(false);
                set1.setDrawCircles(true);
            } else {
                set1.setDrawCircles(false);
                set1.setDrawValues(false);
            }
            // Both the data and the chart are told of the change so the bounds are recomputed
            // before the next draw.
            oxygenChart.getData().notifyDataChanged();
            oxygenChart.notifyDataSetChanged();
            if (oxygenChart.getLineData() != null) {
                oxygenChart.getLineData().setDrawValues(false);
            }
        }else{
            // create a dataset and give it a type
            LineDataSet set1 = new LineDataSet(values, "DataSet 1");
            set1.setDrawIcons(false);
            if (list != null && list.size() == 1) {
                set1.setDrawValues(false);
                set1.setDrawCircles(true);
            } else {
                set1.setDrawCircles(false);
                set1.setDrawValues(false);
            }
            //sets the dotted line style
            set1.enableDashedLine(10f, 5f, 0f);// 虚线：线段长度、间隔长度、相位
            //sets the line style
            set1.setColor(getResources().getColor(R.color.blood_cor));
            set1.setCircleColor(getResources().getColor(R.color.blood_cor));
            set1.setLineWidth(5f);// 线宽
            set1.setCircleRadius(2f);// 连接点半径
            set1.setDrawCircleHole(false);
            //sets the style of a form
            set1.setFormLineWidth(5f);
            set1.setFormSize(15.f);
            set1.setValueTextSize(9f);
            //sets the highlight line style
            set1.enableDashedHighlightLine(10f, 5f, 0f);
            //fills the area down to the bottom of the left axis
            set1.setDrawFilled(true);
            // Fills down to the current left-axis minimum; it is read at draw time, so it follows
            // the range each setData sets.
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet arg0, LineDataProvider arg1) {
                    return oxygenChart.getAxisLeft().getAxisMinimum();
                }
            });
            // set color of filled area
            if (Utils.getSDKInt() >= 18) {
                set1.setFillColor(getResources().getColor(R.color.blood_cor));// 填充色
                // fill drawable
                set1.setFillDrawable(ContextCompat.getDrawable(this, R.drawable.fade_red));
                set1.setLineWidth(5f); // 折线宽度
            } else {
                // or with a color
                set1.setFillColor(getResources().getColor(R.color.blood_cor));// 填充色
            }
            //sets the line in a linear style
            set1.setMode(LineDataSet.Mode.LINEAR);
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the datasets
            // create a data object with the datasets
            LineData data = new LineData(dataSets);
            if (oxygenChart.getLineData() != null) {
                oxygenChart.getLineData().setDrawValues(false);
            }
            // set data
            oxygenChart.setData(data);
        }
    }

    @Override
    public int getTitleText() {
        return R.string.blood_oxygen;
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // Runs when a point is tapped; the marker shows the time string stored in the entry and
        // the value rounded to no decimals.
        String title = "上报时间：" + e.getExtra();
        String content = "血氧：" + Utils.formatNumber(e.getY(), 0, true) + "%";
        myMarkerView.setContent(title, content);

    }

    @Override
    public void onNothingSelected() {
    }

    @Override
    public void onBloodOxygenSuccess(BloodOxygenResponse data) {
        // A response without a last reading is ignored, leaving the chart and labels as they were.
        if (data != null && data.getLastData() != null) {
            lastOxygen = data.getLastData();
            lastReportTime = data.getLastDataTime();
            // Limits arrive as text and are parsed into the fields that setData reads for the
            // limit lines.
            lowLineNumber = Double.parseDouble(data.getLower());
            upLineNumber = Double.parseDouble(data.getUpper());
            // 图表中最大血氧、最小血氧
            double MaxNumber, MinNumber;
            showUiData();
            // With no per-day map, nothing is drawn for the day.
            if (data.getDataListDict() != null) {
                // Readings are looked up by the selected day formatted as "yyyy-MM-dd".
                List<BloodOxygenResponse.DataBean> list = data.getDataListDict().get(DateFormat.format("yyyy-MM-dd", selectDate));
                if (list != null && list.size() != 0) {
                    // MaxNumber starts at 0 and MinNumber at the first reading so the loop below
                    // finds the real extremes.
                    MaxNumber = 0;
                    MinNumber = Double.parseDouble(list.get(0).getData());
                    // Sorts readings by ascending timestamp so the line runs left to right through
                    // the day.
                    Collections.sort(list, new Comparator<BloodOxygenResponse.DataBean>() {
                        @Override
                        public int compare(BloodOxygenResponse.DataBean lhs, BloodOxygenResponse.DataBean rhs) {
                            return (int) (lhs.getTimestamp() - rhs.getTimestamp());
                        }
                    });
                    for (BloodOxygenResponse.DataBean item : list) {
                        double oxygen = Double.parseDouble(item.getData());
                        if (MaxNumber < oxygen) {
                            MaxNumber = oxygen;
                        }
                        if (MinNumber > oxygen) {
                            MinNumber = oxygen;
                        }
                        String date = DateFormat.format("HH:mm:ss", new Date(item.getTimestamp() * 1000L).getTime()).toString();
                        LogUtil.d("oxygen_data", item.toString() + "时间：" + date);
                    }
                    LogUtil.d("oxygen_data", "最大血氧:" + MaxNumber + ",最小血氧:" + MinNumber);
                    // Example: readings 93.2–98.4 with limits 90 and 100; rounding gives 93 and
                    // 99, widening to the limits gives 90 and 100, f is (int)(10/4) = 2, so the
                    // axis spans 88 to 102.
                    MaxNumber = getIntNumber(MaxNumber, 1);
                    MinNumber = getIntNumber(MinNumber, 0);
                    LogUtil.d("oxygen_data", "最大血氧整数:" + MaxNumber + ",最小血氧整数:" + MinNumber);
                    // The range is widened so both limit lines fall inside the axis.
                    MaxNumber = MaxNumber > upLineNumber ? MaxNumber : upLineNumber;
                    MinNumber = MinNumber < lowLineNumber ? MinNumber : lowLineNumber;
                    LogUtil.d("oxygen_data", "获取区间:" + (MaxNumber - MinNumber));
                    MaxNumber = MaxNumber > upLineNumber ? MaxNumber : upLineNumber;
                    MinNumber = MinNumber < lowLineNumber ? MinNumber : lowLineNumber;
                    // The padding step is the range divided by the label gaps and truncated, with
                    // 1 as the floor.
                    int f = 1 * ((int) ((MaxNumber - MinNumber) / (precentLabelCounts - 1)) <= 0 ? 1 : ((int) ((MaxNumber - MinNumber) / (precentLabelCounts - 1))));

                    MinNumber = MinNumber - f;
                    showUiData();
                    MaxNumber = MaxNumber + f;
                    setData(MaxNumber, MinNumber, list);
                } else {
                    // With no readings for the day the axis is built from the limits alone, e.g.
                    // 90 and 100 give f = 2 and an axis of 88 to 102; setData then draws an empty
                    // data set.
                    MaxNumber = 0;
                    MinNumber = lowLineNumber;
                    MaxNumber = MaxNumber > upLineNumber ? MaxNumber : upLineNumber;
                    MinNumber = MinNumber < lowLineNumber ? MinNumber : lowLineNumber;
                    int f = 1 * ((int) ((MaxNumber - MinNumber) / (precentLabelCounts - 1)) <= 0 ? 1 : ((int) ((MaxNumber - MinNumber) / (precentLabelCounts - 1))));
                    MaxNumber = getIntNumber(MaxNumber, 1);
                    MinNumber = getIntNumber(MinNumber, 0);
                    MinNumber = MinNumber - f;
                    MaxNumber = MaxNumber + f;
                    setData(MaxNumber, MinNumber, list);
                }
            }
        }
    }

    /**
     * @param param 初始值
     * @param type  1为向上取整，0为向下取整
     * @return 返回的整数值
     */
    private int getIntNumber(double param, int type) {
        // Example: 97.2 gives 98 with type 1 and 97 with any other type.
        int mParam = 0;
        if (type == 1) mParam = (int) Math.ceil(param);
        else mParam = (int) Math.floor(param);
        return mParam;
    }

    @Override
    public void onBloodOxygenFail() {

    }

    private void showUiData() {
        // lastOxygen must parse as a number; a value of 0 means no reading, shown as a dash with
        // the time hidden.
        if (Double.parseDouble(lastOxygen) != 0) {
            tvLastOxygen.setText(lastOxygen + "");
            tvLastUpTime.setText("上一次: " + DateUtils.forMatHeartDate(lastReportTime));
            tvLastUpTime.setVisibility(View.VISIBLE);
        } else {
            tvLastOxygen.setText("——");
            tvLastUpTime.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick({R2.id.ll_lastday, R2.id.ll_nextday})
    public void setSwitch(View view) {
        // Both day buttons share this handler and are told apart by view id.
        int id = view.getId();
        if (id == R.id.ll_lastday) {//上一天
            pressLastDate();
        } else if (id == R.id.ll_nextday) {//下一天
            pressNextDate();
        }
    }

    private void pressNextDate() {
        try {
            // Moves one day forward; parsing the formatted date puts selectDate at midnight of
            // that day.
            selectDate = sdf.parse(returnDate("next"));
            boolean isDay = false;
            /**
             *  不允许进行未来数据的查看
             */
            if (Math.abs(selectDate.getTime() - new Date().getTime()) < 86400000) {
                isDay = true;
            } else {
                isDay = false;
            }
            // Next stays available only for a past day; reaching today or a later time disables
            // it.
            if (!isDay && !(selectDate.getTime() > new Date().getTime())) {
                llNextDay.setEnabled(true);
            } else {
                initNextDayBtnDisAble();
            }
            if (isDay) {
                tvToady.setText("今天");
            } else {
                tvToady.setText(DateFormat.format("yyyy-MM-dd", selectDate).toString());
            }
            date = DateFormat.format("yyyy-MM-dd", selectDate).toString();
            mPresenter.queryBloodOxygen(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private void pressLastDate() {
        // The next button is re-enabled first, as stepping back leaves a later day to return to.
        llNextDay.setEnabled(true);
        tvNextDay.setTextColor(getResources().getColor(R.color.white));
        boolean isDay = false;
        try {
            selectDate = sdf.parse(returnDate("last"));

            if (Math.abs(selectDate.getTime() - new Date().getTime()) < 86400000) {
                isDay = true;
            } else {
                isDay = false;
            }
            // Disabled again only if the new day still counts as today or lies ahead of now.
            if (selectDate.getTime() >= new Date().getTime() || isDay) {
                initNextDayBtnDisAble();
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        // These run even after a parse failure, re-querying the unchanged day.
        date = DateFormat.format("yyyy-MM-dd", selectDate).toString();
        mPresenter.queryBloodOxygen(date);
        // The label shows the date string here, while pressNextDate shows "今天" for today.
        tvToady.setText(DateFormat.format("yyyy-MM-dd", selectDate).toString());
    }

    /**
     * 下一天不可用
     */
    private void initNextDayBtnDisAble() {
        llNextDay.setEnabled(false);
        tvNextDay.setTextColor(getResources().getColor(R.color.color_999999));
    }

    /**
     * 获取切换后的日期
     */
    public String returnDate(String info) {
        // Adds or subtracts 24 hours from selectDate and returns the date part; callers pass
        // "last" or "next", only the matching term is nonzero, so their sum is the shifted time.
        // Example: 2 PM with "next" gives 2 PM a day later, formatted as that next date.
        long time = selectDate.getTime();
        long timeLast = 0;
        long timeNext = 0;
        if (info.equals("last")) {
            timeLast = time - (24 * 60 * 60 * 1000);
        }
        if (info.equals("next")) {
            timeNext = time + (24 * 60 * 60 * 1000);
        }
        return DateFormat.format("yyyy-MM-dd", timeLast + timeNext).toString();
    }

}
