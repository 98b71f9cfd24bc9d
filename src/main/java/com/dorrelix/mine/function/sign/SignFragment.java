/*
 * Shows one month of sign-in records on a calendar card, with a total count and a streak count,
 * and asks for a sign-in when its view is built. The arrows, calendar swipes and the today label
 * change mCustomDate and call initData, which redraws the card and heading and asks the presenter
 * for that month. Presenter callbacks then refill mAlreadySignDate and the counters. signPresenter
 * must be set through setPresenter before the view is created, because initView calls it.
 */
package com.dorrelix.mine.function.sign;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dorrelix.mine.R;
import com.dorrelix.mine.function.sign.views.CalendarCardView;
import com.dorrelix.mine.function.sign.views.CustomDate;
import com.dorrelix.mine.retrofit.response.SignListResponse;
import com.dorrelix.mine.retrofit.response.SignResponse;
import com.lk.baselibrary.base.BaseFragment;
import com.lk.baselibrary.utils.ToastUtil;

import dagger.internal.Preconditions;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SignFragment extends BaseFragment implements SignContract.View {
    /**
     * Set only by setPresenter and null until then; every query and sign-in goes through it.
     */
    SignContract.Presenter signPresenter;
    TextView mCurrentYearMonDat_tv;
    TextView mSignTotal_tv;
    TextView mSignKeeps_tv;
    CalendarCardView calendarCardView;
    CustomDate mCustomDate;
    /**
     * Dates signed in the shown month, filled from query results and extended by a successful
     * sign-in; handed to the calendar card on each redraw.
     */
    List<String> mAlreadySignDate = new ArrayList<>();
    Button mButton;

    public static SignFragment newInstance() {
        return new SignFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_sign, container, false);
        initView(root);
        return root;
    }

    private void initView(View view) {
        mCurrentYearMonDat_tv = (TextView) view.findViewById(R.id.sign_calendar_card_current_day_tv);
        mSignKeeps_tv = (TextView) view.findViewById(R.id.sign_calendar_need_duty_day_tv);
        mSignTotal_tv = (TextView) view.findViewById(R.id.sign_calendar_sign_duty_day_tv);
        calendarCardView = (CalendarCardView) view.findViewById(R.id.sign_calendar_card_view);
        mButton = view.findViewById(R.id.btn_todo);
        mButton.setOnClickListener(v -> todo());
        mCustomDate = new CustomDate();
        calendarCardView.setNewMonth(mCustomDate);
        calendarCardView.setOnCellClickListener(onCellClickListener);
        view.findViewById(R.id.sign_calendar_card_left_iv).setOnClickListener(v -> leftSlide());
        view.findViewById(R.id.sign_calendar_card_right_iv).setOnClickListener(v -> rightSlide());
        // Replaces the shown month with a freshly constructed CustomDate instead of moving the
        // current one.
        view.findViewById(R.id.sign_calendar_today_tv).setOnClickListener(v -> {
            mCustomDate = new CustomDate();
            initData();
        });
        // The month is queried before the sign-in is requested, and this runs each time the view
        // is created, so every new view attempts a sign-in.
        initData();
        doSign();
    }

    private void todo() {
        ToastUtil.toastLong("开发中敬请期待...");
    }

    private void doSign() {
        signPresenter.sign();
    }

    /**
     * Only swipes past a month edge have an effect: touchToLastMonth picks a slide direction,
     * while date changes, clicks and month totals are ignored.
     */
    private CalendarCardView.OnCellClickListener onCellClickListener = new CalendarCardView.OnCellClickListener() {
        @Override
        public void touchToLastMonth(boolean isLeftSlide) {
            if (isLeftSlide)
                leftSlide();
            else
                rightSlide();
        }

        @Override
        public void changeDate(CustomDate date) {

        }

        @Override
        public void clickDate(CustomDate date) {

        }

        @Override
        public void currentTotalDay(int currentMonthTotalDay) {

        }
    };

    /**
     * Steps one month back and wraps the year, so month 1 of year Y becomes month 12 of Y-1; any
     * other month just drops by one, for example 5 to 4.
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
     * Mirror of leftSlide: month 12 of year Y becomes month 1 of Y+1, and any other month rises by
     * one.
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
        calendarCardView.setNewMonth(mCustomDate);
        // The heading is set before the query is sent, so it shows the requested month even when
        // the query fails.
        mCurrentYearMonDat_tv.setText(String.format(Locale.getDefault(), "%d年%d月", mCustomDate.year, mCustomDate.month));
        getData();
    }

    public void getData() {
        // Sends the year, a hyphen and the month without zero padding, so month 3 ends in "-3"
        // rather than "-03".
        signPresenter.querySign(mCustomDate.year + "-" + mCustomDate.month);
    }

    /**
     * Redraws the card with the current date list and writes both counters as plain numbers; this
     * is the only place the counters are set.
     */
    public void setSignCalendarDate(int total, int keepDays) {
        calendarCardView.setSignDateList(mAlreadySignDate);
        mSignTotal_tv.setText(total + "");
        mSignKeeps_tv.setText(keepDays + "");
    }

    @Override
    public void setPresenter(SignContract.Presenter presenter) {
        this.signPresenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void onQuerySignSuccess(SignListResponse response) {
        // Null data or a null list returns early, leaving the previous dates, total and streak on
        // screen.
        if (response.getData() == null)
            return;

        if (response.getData().getSignList() == null)
            return;
        // Cleared for every list, an empty month's too, so the list then holds exactly this
        // response's dates.
        mAlreadySignDate.clear();
        for (SignListResponse.Sign sign : response.getData().getSignList()) {
            mAlreadySignDate.add(sign.getDate());
        }
        setSignCalendarDate(response.getData().getTotal(), response.getData().getKeepSignDays());
    }

    @Override
    public void onQuerySignFail(String msg) {

    }

    @Override
    public void onSignSuccess(SignResponse response) {
        // The dialog cannot be closed by back or an outside touch, only by its button, and it
        // shows the points from getLastSignNumber.
        new AlertDialog.Builder(getActivity())
                .setTitle("提示")
                .setMessage("签到成功,获得积分:" + response.getLastSignNumber())
                .setCancelable(false)
                .setPositiveButton("确定", (dialog, which) -> {
                    dialog.dismiss();
                }).show();
        // Appends the new date at once; total and streak come from the sign response. The month is
        // queried again, because the first query may have been answered before the sign-in and
        // arrive after this, without today.
        mAlreadySignDate.add(response.getDate());
        setSignCalendarDate(response.getTotal(), response.getKeepSignDays());
        getData();
    }

    @Override
    public void onSignFail(String msg) {

    }
}
