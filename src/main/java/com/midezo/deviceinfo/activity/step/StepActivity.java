/*
 * Shows a device's step counts for the last seven days in a chart, today's count in a text view,
 * and an image toggle for the device's step-counting switch. onCreate binds views, injects
 * dependencies and builds the seven-day date, label and zero-count lists. It then draws the chart
 * and asks the presenter for steps from six days ago to today. viewGetSetpSuccess fills counts by
 * matching dates and redraws. The toggle and the target dialog both call setStep; only when it
 * succeeds does viewSetSuccessTragetCount copy the pending options into currStepSwitch and update
 * the icon, so options must be set before each setStep call.
 */
package com.midezo.deviceinfo.activity.step;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.activity.moc_pacerborad.MocBoradActivity;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.mvp.BasePresenterActivity;
import com.midezo.deviceinfo.bean.SetpListResponse;
import com.midezo.deviceinfo.customview.StepChart;
import com.midezo.deviceinfo.utils.ToastUtil;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.constants.CMDS;
import com.lk.baselibrary.customview.TitlebarView;
import com.midezo.deviceinfo.customview.TxDialog;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.utils.LogUtil;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class StepActivity extends BasePresenterActivity<StepPersenter>
        implements StepContract.IView, TitlebarView.BtnClickListener, OnChartValueSelectedListener {

    List<StepEntityData> stepEntityDataList;

    /**
     * Shows today's step count; it is reset to "0" when the response has no data, the count is
     * zero, or the query fails.
     */
    @BindView(R.id.tv_today_value)
    TextView tvMicCurrentCount;

    @BindView(R.id.iv_step_option)
    ImageView ivStepOption;

    @BindView(R.id.cv_step)
    StepChart stepChart;


    @Inject
    DataCache cache;

    @Inject
    GreenDaoManager greenDaoManager;

    private MaterialDialog mInputDialog;

    /**
     * Last switch state the server confirmed: 0 shows the off icon and any other value shows on.
     * It is set from each query result and after each successful setStep.
     */
    private int currStepSwitch;
    private Date selectDate = new Date();
    /**
     * Today's date as yyyy-MM-dd, sent as the end of the query range.
     */
    private String date;

    /**
     * Switch value carried by the pending setStep. It becomes currStepSwitch only when the request
     * succeeds, so a failed request leaves the confirmed state unchanged.
     */
    private int options = 0;
    /**
     * Six days before today, so startDate through date spans the same seven calendar days as
     * initEntityData builds.
     */
    private String startDate;
    private TxDialog txDialog;
    private SimpleDateFormat sdf;

    //此变量用于保存x轴显示的日期标签
    private ArrayList<String> xDateValue = new ArrayList<>();
    //此变量用于保存本地的日期数据，方便于回调服务器返回的数据进行时间比对，并填充正确的步数
    private ArrayList<String> dateValue = new ArrayList<>();

    /**
     * Step count per day, index-aligned with dateValue and xDateValue; each of the seven slots
     * starts at 0 and is overwritten only where the server returns a matching date.
     */
    private ArrayList<Integer> yStepValue = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_step);
        ButterKnife.bind(this);
        DaggerStepComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .activityModule(new ActivityModule(this, this))
                .baseModule(new BaseModule())
                .build()
                .inject(this);
        stepEntityDataList = new ArrayList<>();
        date = DateFormat.format("yyyy-MM-dd", selectDate).toString();
        // The offset is computed in int before widening: 6*24*60*60*1000 = 518,400,000 ms, which
        // fits below Integer.MAX_VALUE.
        long startDateMillions = new Date().getTime()-6 * 24 * 60 * 60 * 1000;
        LogUtil.d("startDateMillions", "startDateMillions:" + startDateMillions);
        startDate = DateFormat.format("yyyy-MM-dd", new Date(startDateMillions)).toString();
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        // The right title button calls rightClick, which opens the target-steps dialog.
        titlebarView.setTitleBarClickListener(this);
        titlebarView.setRightBtnText(true, R.string.step_target);
        findViewById(R.id.tv_step_ranking).setOnClickListener(v -> jump2activity(new Intent(this, MocBoradActivity.class)));
        // Order matters: the lists must be filled before initChart draws them and before the query
        // result indexes into dateValue and yStepValue.
        initEntityData();
        initChart();
        mPresenter.queryStep(cache.getUser().getOpenid(), cache.getUser().getAccesstoken(), date, startDate, cache.getDevice().getImei());
    }

    /**
     * Builds the three parallel lists for the seven days ending today. The calendar starts seven
     * days back and moves forward one day before each entry, so j=0 is six days ago and j=6 is
     * today. It appends rather than clears, so it relies on running once per activity instance.
     */
    private void initEntityData() {
//填充7天的数据 -- 有些缺失的数据默认0

        Calendar updateDate = Calendar.getInstance();
        updateDate.setTime(new Date());
        updateDate.add(Calendar.DATE, -7);
        for(int j=0;j<7;j++){
            updateDate.add(Calendar.DATE,1);
            dateValue.add(DateFormat.format("yyyy-MM-dd", updateDate.getTime()).toString());

            // The last slot is today's date, so it gets a fixed label instead of M.dd.
            if(j==6){
                xDateValue.add("今天");
            }else{
                xDateValue.add(DateFormat.format("M.dd", updateDate.getTime()).toString());
            }

            yStepValue.add(0);
        }
    }

    /**
     * Passes the same list objects to StepChart that the query handler later edits in place.
     */
    private void initChart() {
        stepChart.updateStep(yStepValue,xDateValue);
    }

    /**
     * Called after yStepValue has been updated so the chart redraws with the server counts.
     */
    private void refreshChart(){
        stepChart.updateStep(yStepValue,xDateValue);
    }



    @Override
    public int getTitleText() {
        return R.string.mio_pacer_titile;
    }

    /**
     * Builds the target dialog once and reuses it; later calls show it only if it is not already
     * showing. Input is capped at 15 characters, and the false argument disallows empty input.
     */
    @Override
    public void showTragetMocCountDialog() {
        if (mInputDialog == null) {
            mInputDialog = new MaterialDialog.Builder(this)
                    .title("目标步数")
                    .inputRange(0, 15)
                    .input("请输入目标步数", null, false, new MaterialDialog.InputCallback() {
                        @Override
                        public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                            // The input type is plain text, so non-digit input reaches executeSet,
                            // which does the parsing and rejection.
                            executeSet(input.toString());
                        }
                    })
                    .inputType(InputType.TYPE_CLASS_TEXT)
                    .positiveText("确定")
                    .negativeText("取消")
                    .build();
            // Tapping outside dismisses the dialog without calling executeSet.
            mInputDialog.setCanceledOnTouchOutside(true);
            mInputDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {

                }
            });
            mInputDialog.show();
        } else if (!mInputDialog.isShowing()) {
            mInputDialog.show();
        }
    }

    /**
     * Parses the target after trimming. Non-numeric text or a number beyond int range, such as
     * "99999999999", throws NumberFormatException, shows a toast and sends nothing.
     */
    private void executeSet(String input) {
        int target;
        try {
            target = Integer.parseInt(input.trim());
        } catch (NumberFormatException e) {
            ToastUtil.showShortToast("请输入目标步数");
            return;
        }
        // 只改目标步数，计步开关保持已确认的状态
        options = currStepSwitch;
        // A single switch command carries both values; the toggle in setSwitch sends the same
        // command with target 0.
        mPresenter.setStep(cache.getUser().getOpenid(), cache.getUser().getAccesstoken(), CMDS.CMD_SET_STEP_SWITCH, options + "", target, cache.getDevice().getImei());
    }

    /**
     * Called after any successful setStep, whether it came from a target change or a toggle. It
     * ignores input and commits options, so currStepSwitch only ever holds a state the server
     * accepted.
     */
    @Override
    public void viewSetSuccessTragetCount(String input) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // The presenter already observes on the main thread, so runOnUiThread runs this at
                // once.
                currStepSwitch = options;

                ivStepOption.setImageResource(currStepSwitch == 0 ? R.mipmap.ic_toggle_off : R.mipmap.ic_toggle_on);

            }
        });

    }

    /**
     * Handles two response shapes: a single-day object from getData, or a list from getDataList
     * that is used only when getData is null. The list branch writes each returned day's num into
     * the slot whose local date string matches and ignores dates outside the window. Both shapes
     * finish by applying the response's switch state.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void viewGetSetpSuccess(SetpListResponse result) {
        if (result.getData() != null && result.getData().getNum() != 0) {
            tvMicCurrentCount.setText(result.getData().getNum() + "");
        } else {
            tvMicCurrentCount.setText("0");
        }
        if (result.getData() != null) {

            // Guarding target > 0 avoids dividing by zero. For example, 5000 of 10000 gives 0.5,
            // formatted "0.50", parsed back and logged as 50.
            if (result.getData().getTarget() > 0) {
                DecimalFormat df = new DecimalFormat("0.00");
                int currSteps = result.getData().getNum();
                int targetSteps = result.getData().getTarget();

                float completePercent = (float) currSteps / targetSteps;
                String formateV = df.format(completePercent);
                double v = Double.parseDouble(formateV);
                LogUtil.d("CircleProgress", (int) (v * 100) + "");
            }
        } else {

            if (result.getDataList() != null) {

                // Today's count from getTodaySetp is shown only for a non-empty list; an empty
                // list keeps the "0" set above.
                if(result.getDataList().size()!=0){
                    int todaySetp = result.getTodaySetp();
                    tvMicCurrentCount.setText(todaySetp+"");
                }

                //填充服务器返回的数据

                for (int i =0;i<result.getDataList().size();i++){
                    // This local date shadows the field. Dates are compared as exact strings, so
                    // the server must use yyyy-MM-dd; if a date repeats, the later entry wins.
                    String date = result.getDataList().get(i).getDate();
                    for(int k=0;k<dateValue.size();k++){
                        if(dateValue.get(k).equals(date)){
                            yStepValue.set(k,result.getDataList().get(i).getNum());


                        }
                    }

                }

                refreshChart();

            }
        }

        // Applied for both response shapes, so each query resyncs the toggle with the server.
        currStepSwitch = result.getStepSwitch();
        ivStepOption.setImageResource(result.getStepSwitch() == 0 ? R.mipmap.ic_toggle_off : R.mipmap.ic_toggle_on);


    }

    /**
     * Maps the digit count of currSteps to a number: 12345 gives 5, 8000 gives 6, and 600 or
     * 123456 gives 3.
     */
    private int getPercentCounts(int currSteps, int targetSteps) {
        String currSetpsStr = Integer.toString(currSteps);
        switch (currSetpsStr.length()) {
            case 5:
                return 5;
            case 4:
                return 6;
            default:
                return 3;
        }
    }

    /**
     * Rounds currSteps to a coarser value. At 10000 or above it keeps the thousands place; below
     * that it keeps the top two non-zero places. For example, 45321 gives 46000 rounded up and
     * 45000 rounded down, and 8250 gives 8300 up and 8200 down.
     */
    private int getNearIntZero(int currSteps, int targetSteps) {
        //万位及以上的数值
        int dwzero = currSteps / 10000;
        //千位的数值
        int qw = currSteps / 1000 % 10;
        //百位的数值
        int bw = currSteps / 100 % 10;
        //十位的数值
        int sw = currSteps / 10 % 10;
        //个位的数值
        int gw = currSteps % 10;
        // Only the value 1 selects rounding up; any other target truncates.
        if (targetSteps == 1) {
            //进一
            int resultSteps = 0;
            if (dwzero != 0) {
                if (qw != 0 || bw != 0 || sw != 0 || gw != 0) {
                    qw += 1;
                }
                // Carries an overflowed digit, e.g. 19500 gives qw 10, which becomes dwzero 2 and
                // qw 0, returning 20000; 9950 likewise returns 10000.
                if (qw == 10) {
                    dwzero += 1;
                    qw = 0;
                }
                return dwzero * 10000 + qw * 1000;
            } else if (qw != 0) {
                //(8000)
                if (bw != 0 || sw != 0 || gw != 0) {
                    bw += 1;
                }
                if (bw == 10) {
                    qw += 1;
                    bw = 0;
                }
                return qw * 1000 + bw * 100;

            } else if (bw != 0) {
                // (800)
                if (sw != 0 || gw != 0) {
                    sw += 1;
                }
                if (sw == 10) {
                    bw += 1;
                    sw = 0;
                }
                return bw * 100 + sw * 10;
            } else if (sw != 0) {
                //(80)
                return (sw+1) * 10;
            } else if (gw != 0) {
                // (8)
                return (gw+1) * 1;
            }

            // Reached only when every digit is 0, i.e. currSteps is 0.
            return resultSteps;
        } else {
            // When truncating, values 1 to 9 fall through every branch and return 0.
            int resultSteps = 0;
            //舍一
            if (dwzero != 0) {
                return dwzero * 10000 + qw * 1000;
            } else if (qw != 0) {
                return qw * 1000 + bw * 100;
            } else if (bw != 0) {
                return bw * 100 + sw * 10;
            } else if (sw != 0) {
                return sw * 10;
            }
            return resultSteps;
        }
    }

    /**
     * Called on a response the subscriber treats as failed; only the count text resets, while the
     * chart and switch keep their last state.
     */
    @Override
    public void viewGetSetpFailed(SetpListResponse result) {
        tvMicCurrentCount.setText("0");

    }

    @Override
    public void showShortToast(String msg) {
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void showLongToast(String msg) {

    }

    @Override
    public void jump2activity(Intent intent) {
        // Used by the ranking button to open the board screen.
        startActivity(intent);
    }

    @Override
    public void leftClick() {

    }

    @Override
    public void rightClick() {
        showTragetMocCountDialog();
    }

    @Override
    public void finishSelf() {
        super.finishSelf();
    }



    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

    /**
     * Flips the confirmed state into options (0 becomes 1, any non-zero value becomes 0) and sends
     * it with target 0. The icon changes only after viewSetSuccessTragetCount runs, so taps before
     * the reply send the same value again.
     */
    @OnClick({R.id.iv_step_option})
    public void setSwitch(View view) {
        switch (view.getId()) {

            //计步开关的设置

            case R.id.iv_step_option:

                options = currStepSwitch == 0 ? 1 : 0;

                mPresenter.setStep(cache.getUser().getOpenid(), cache.getUser().getAccesstoken(), CMDS.CMD_SET_STEP_SWITCH, options + "", 0, cache.getDevice().getImei());
                break;
        }
    }
}
