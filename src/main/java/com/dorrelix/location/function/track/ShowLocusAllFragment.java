/*
 * Shows one device's track points for a chosen day, either as a list or played on a child map
 * fragment, with sliding animations between the two views. Every way of picking a day
 * (previous/next buttons, the calendar popup, calendar view callbacks) stores a new selectDate,
 * shows the list panel, and then asks the presenter to load tracks if its date list contains that
 * day, or to clear data if it does not. The presenter calls back into refreshData, showNoLocus,
 * showNoNet and the loading methods, and reads the day through getSelectDate. The host activity's
 * status value 1 marks list mode; showNoNet and onStart both branch on it.
 */
package com.dorrelix.location.function.track;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrelix.location.R;
import com.dorrelix.location.bean.Amount;
import com.dorrelix.location.bean.Locus;
import com.lk.baselibrary.utils.ActivityUtils;
import com.dorrelix.location.utils.DateUtils;
import com.lk.baselibrary.base.BaseFragment;
import com.lk.baselibrary.customview.CalendarPopViewNew;
import com.lk.baselibrary.customview.CalendarView;
import com.lk.baselibrary.customview.CircleImageView;
import com.lk.baselibrary.customview.StatusView;
import com.lk.baselibrary.customview.calendar.CustomDate;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.ScreenUtil;
import com.lk.baselibrary.utils.ToastUtil;
import com.lk.baselibrary.utils.ZYBDialogUtil;
import com.lk.baselibrary.utils.dialog.LoadingDialog;
import com.squareup.picasso.Picasso;

import dagger.internal.Preconditions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * 展示轨迹所在界面，包括全部轨迹地址展示和地图上播放轨迹，并切换两个界面
 */
public class ShowLocusAllFragment extends BaseFragment implements View.OnClickListener,
        CalendarView.OnItemClickListener, ShowLocusContract.View, android.widget.CalendarView.OnDateChangeListener,
        CalendarPopViewNew.OnDateClickListener {
    /**
     * The next-day button is disabled whenever the selected date is within 24 hours of now or
     * later, so the user cannot step into the future.
     */
    private LinearLayout preBtn, nextBtn;
    private TextView nextTv;
    /**
     * The day whose track is shown. It starts at the current moment, is set to null in
     * onDestroyView, and is recreated in onViewCreated and getSelectDate.
     */
    private Date selectDate = new Date();
    /**
     * Receives the previous selectDate before each day change, and the current one when switching
     * to the map.
     */
    private Date lastDate = null;
    private SimpleDateFormat sdFormat;
    private LinearLayout chooseDateBtn;
    private TextView tvDayText;
    private RelativeLayout clChooseDay;
    private CalendarPopViewNew calendarPopView;
    /**
     * The list handed to the adapter when it is built; later refreshes pass locusDatas instead.
     */
    private List<Locus> locusList = new ArrayList<>();//数据源
    private RecyclerView rvLocus;
    private DeviceInfo currentDevice;
    private CircleImageView civBabyHeader;
    private TextView tvBabyNick;
    private LinearLayout llDelete;
    private LoadingDialog loadingLocusDialog;
    private TextView tvLocusAcount;
    private StatusView svLocus;
    private RelativeLayout rlLocus;
    private FrameLayout rlLocusMap;
    private RelativeLayout rlShowLocus;
    private RelativeLayout rlLocusFoot;
    /**
     * Holds the list last taken from the presenter in refreshData. showLocusStatus sorts it in
     * place, and showMapFragment passes it to the map.
     */
    private List<Locus> locusDatas = new ArrayList<>();
    private ShowLocusAdapter mShowLocusAdapter;
    private RelativeLayout rlListDataView;
    private ShowLocusContract.Presenter mPresenter;
    private LocusMapFragment locusMapFragment;
    /**
     * The single shared instance. newInstance creates it on the first call and returns the same
     * object on later calls until it is destroyed, so the fragment outlives its views and must
     * reset its view state in onDestroyView.
     */
    static ShowLocusAllFragment fragment;
    private LinearLayout rlLocusParent;

    /**
     * Lazily creates the shared instance. A second call before onDestroy returns the same object,
     * with whatever device and date it already holds.
     */
    public static ShowLocusAllFragment newInstance() {
        if (fragment == null) {
            fragment = new ShowLocusAllFragment();
        }
        return fragment;
    }

    /**
     * If this is not called before the view is created, onViewCreated takes the device from the
     * host activity's cache instead.
     */
    public void setCurrentDevice(DeviceInfo device) {
        currentDevice = device;
    }

    /**
     * 绑定布局
     */
    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtil.i("LocusListFragment", "createView");
        return inflater.inflate(R.layout.activity_newlocus, container, false);
    }

    /**
     * 设置管理者
     */
    @Override
    public void setPresenter(ShowLocusContract.Presenter presenter) {
        // checkNotNull throws NullPointerException on a null presenter, so every later mPresenter
        // call can assume it is set.
        this.mPresenter = Preconditions.checkNotNull(presenter);
    }

    /**
     * 初始化数据
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The retained instance nulls selectDate in onDestroyView, so a rebuilt view starts again
        // from the current moment.
        if (selectDate == null) {
            selectDate = new Date();
        }
        //初始化地图，并展示地图Fragment界面
        locusMapFragment = (LocusMapFragment) getChildFragmentManager().findFragmentById(R.id.fragment_container);
        if (locusMapFragment == null) {
            // Create the fragment
            locusMapFragment = LocusMapFragment.newInstance();
            ActivityUtils.addFragmentToActivity(
                    getChildFragmentManager(), locusMapFragment, R.id.fragment_container);
        }
        initView(view);
        initRecy();
        // Parses the yyyy-MM-dd strings from returnDate back into dates, which land at local
        // midnight.
        sdFormat = new SimpleDateFormat("yyyy-MM-dd");
        // The view always opens on today, so stepping forward starts disabled.
        nextBtn.setEnabled(false);
        nextTv.setTextColor(getResources().getColor(R.color.c_999999));
        calendarPopView = new CalendarPopViewNew(activity, this);
        // Caps the calendar popup at the current moment, so future days cannot be picked from it.
        calendarPopView.setMaxDate(selectDate.getTime());
        int defaultHead = R.drawable.ic_kid_head;
        //加载图片
        if (currentDevice == null) {
            currentDevice = ((ShowLocusActivity) activity).cache.getDevice();
            if (!TextUtils.isEmpty(currentDevice.getAvator())) {
                Picasso.with(activity).load(currentDevice.getAvator())
                        .error(defaultHead).placeholder(defaultHead).fit().into(civBabyHeader);
            } else {
                civBabyHeader.setImageResource(defaultHead);
            }
        } else {
            if (!TextUtils.isEmpty(currentDevice.getAvator())) {
                Picasso.with(activity).load(currentDevice.getAvator())
                        .error(defaultHead).placeholder(defaultHead).fit().into(civBabyHeader);
            } else {
                civBabyHeader.setImageResource(defaultHead);
            }
        }
        tvBabyNick.setText(currentDevice.getName());
    }

    /**
     * 初始化数据源的数据
     */
    private void initData() {
        // Builds eleven sample points, A to K, whose stamps are now in seconds plus 10 to 110,
        // spaced 10 seconds apart. The first six carry an address and the last five do not.
        locusList = new ArrayList<>();
        Locus locus = new Locus();
        locus.setId("A");
        // Stamps are seconds, not milliseconds, stored as double. sortData compares them, and
        // DateUtils.stamp2Time formats them.
        locus.setStamp(new Long(System.currentTimeMillis() / 1000 + 10).doubleValue());
        locus.setLat(23.12092);
        locus.setLon(113.39391);
        locus.setLocationType("LBS");
        locus.setAddress("ABCD");
        locusList.add(locus);
        Locus locus1 = new Locus();
        locus1.setId("B");
        locus1.setStamp(new Long(System.currentTimeMillis() / 1000 + 20).doubleValue());
        locus1.setLat(23.1247713604);
        locus1.setLon(113.4067153931);
        locus1.setLocationType("GPS");
        locus1.setAddress("ABCD");
        locusList.add(locus1);
        Locus locus2 = new Locus();
        locus2.setId("C");
        locus2.setStamp(new Long(System.currentTimeMillis() / 1000 + 30).doubleValue());
        locus2.setLat(23.129191611);
        locus2.setLon(113.3904075623);
        locus2.setLocationType("GPS");
        locus2.setAddress("ABCD");
        locusList.add(locus2);
        Locus locus3 = new Locus();
        locus3.setId("D");
        locus3.setStamp(new Long(System.currentTimeMillis() / 1000 + 40).doubleValue());
        locus3.setLat(23.1384263072);
        locus3.setLon(113.3983469009);
        locus3.setLocationType("WIFI");
        locus3.setAddress("ABCD");
        locusList.add(locus3);
        Locus locus4 = new Locus();
        locus4.setId("E");
        locus4.setStamp(new Long(System.currentTimeMillis() / 1000 + 50).doubleValue());
        locus4.setLat(23.1465554707);
        locus4.setLon(113.3842277527);
        locus4.setLocationType("LBS");
        locus4.setAddress("ABCD");
        locusList.add(locus4);
        Locus locus5 = new Locus();
        locus5.setId("F");
        locus5.setStamp(new Long(System.currentTimeMillis() / 1000 + 60).doubleValue());
        locus5.setLat(23.1463976276);
        locus5.setLon(113.3966732025);
        locus5.setLocationType("GPS");
        locus5.setAddress("ABCD");
        locusList.add(locus5);
        Locus locus6 = new Locus();
        locus6.setId("G");
        locus6.setStamp(new Long(System.currentTimeMillis() / 1000 + 70).doubleValue());
        locus6.setLat(23.1488047153);
        locus6.setLon(113.390622139);
        locus6.setLocationType("LBS");
        locusList.add(locus6);
        Locus locus7 = new Locus();
        locus7.setId("H");
        locus7.setStamp(new Long(System.currentTimeMillis() / 1000 + 80).doubleValue());
        locus7.setLat(23.1514485159);
        locus7.setLon(113.3871889114);
        locus7.setLocationType("WIFI");
        locusList.add(locus7);
        Locus locus8 = new Locus();
        locus8.setId("I");
        locus8.setStamp(new Long(System.currentTimeMillis() / 1000 + 90).doubleValue());
        locus8.setLat(23.1538160543);
        locus8.setLon(113.3905792236);
        locus8.setLocationType("GPS");
        locusList.add(locus8);
        Locus locus9 = new Locus();
        locus9.setId("J");
        locus9.setStamp(new Long(System.currentTimeMillis() / 1000 + 100).doubleValue());
        locus9.setLat(23.1546446828);
        locus9.setLon(113.3957290649);
        locus9.setLocationType("GPS");
        locusList.add(locus9);
        Locus locus10 = new Locus();
        locus10.setId("K");
        locus10.setStamp(new Long(System.currentTimeMillis() / 1000 + 110).doubleValue());
        locus10.setLat(23.156972707);
        locus10.setLon(113.3913087845);
        locus10.setLocationType("LBS");
        locusList.add(locus10);
    }

    /**
     * 初始化控件
     */
    private void initView(View view) {
        rlListDataView = (RelativeLayout) view.findViewById(R.id.rl_locus_parent);
        preBtn = (LinearLayout) view.findViewById(R.id.ll_lastday);
        nextBtn = (LinearLayout) view.findViewById(R.id.ll_nextday);
        nextTv = (TextView) view.findViewById(R.id.tv_nextday);
        chooseDateBtn = (LinearLayout) view.findViewById(R.id.ll_choosedate);
        civBabyHeader = (CircleImageView) view.findViewById(R.id.iv_locus_child_header);
        tvBabyNick = (TextView) view.findViewById(R.id.tv_locus_child_nick);
        llDelete = (LinearLayout) view.findViewById(R.id.ll_delte_locus);
        tvLocusAcount = (TextView) view.findViewById(R.id.tv_locus_acount);
        rlLocus = (RelativeLayout) view.findViewById(R.id.rl_locus_list);
        rlLocusMap = (FrameLayout) view.findViewById(R.id.fragment_container);
        rlShowLocus = (RelativeLayout) view.findViewById(R.id.rl_show_locus);
        svLocus = (StatusView) view.findViewById(R.id.sv_locus);
        rvLocus = (RecyclerView) view.findViewById(R.id.recy_locus_roller);
        rlLocusFoot = (RelativeLayout) view.findViewById(R.id.rl_newlocus_foot);
        tvDayText = (TextView) view.findViewById(R.id.tv_today);
        clChooseDay = (RelativeLayout) view.findViewById(R.id.cl_chooseday);
        preBtn.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
        chooseDateBtn.setOnClickListener(this);
        llDelete.setOnClickListener(this);
        loadingLocusDialog = new LoadingDialog(activity);
        loadingLocusDialog.setText("正在加载轨迹中...");
    }

    /**
     * 轨迹路线列表展示
     */
    private void initRecy() {
        // The adapter starts on locusList; refresh calls later swap in locusDatas.
        mShowLocusAdapter = new ShowLocusAdapter(activity, locusList);
        MyLinearLayoutManager manager = new MyLinearLayoutManager(activity);
        manager.setOrientation(OrientationHelper.VERTICAL);
        rvLocus.setAdapter(mShowLocusAdapter);
        rvLocus.setLayoutManager(manager);
        // The list is hidden and the status view is shown in the same state that showNoLocus uses,
        // until the presenter delivers data.
        rlShowLocus.setVisibility(View.GONE);
        svLocus.setVisibility(View.VISIBLE);
        svLocus.show(3, false);
    }

    /**
     * 展示轨迹路线列表
     */
    public void showLocusStatus() {
        // Sorts newest first, slides the list panel back to translationY 0 over 500 ms, and
        // refreshes the adapter when the slide ends. It also clears the map's buildings and sets
        // the activity status to 1, marking list mode.
        rlListDataView.setBackgroundResource(R.color.c_F8F7F7);
        sortData(locusDatas);
        // Starts the slide from wherever the panel is. After showMapFragment that is minus the
        // screen height; if the panel is already at 0, the animation moves nothing.
        float height = rlLocus.getTranslationY();
        rlLocus.setVisibility(View.VISIBLE);

        ((ShowLocusActivity) activity).hideTitleView();

        AnimatorSet animSet = new AnimatorSet();
        ObjectAnimator animatorTrans = ObjectAnimator.ofFloat(rlLocus, "translationY", height, 0);
        animSet.playTogether(animatorTrans);
        animSet.setDuration(500);
        // The listener is attached after start(), which still works because the end is reported on
        // a later frame, 500 ms on.
        animSet.start();
        animSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                rlLocus.setVisibility(View.VISIBLE);
                // Stretches the status view to the full phone height once the list is in place.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) svLocus.getLayoutParams();
                layoutParams.height = ScreenUtil.getPhoneHeight(activity);
                svLocus.setLayoutParams(layoutParams);
                // Empties the recycled view pool so the refreshed rows are built fresh instead of
                // taken from cached views.
                rvLocus.getRecycledViewPool().clear();
                mShowLocusAdapter.refresh(locusDatas);
            }
        });
        if (locusMapFragment != null) {
            locusMapFragment.clearMapBuildings();
        }
        ((ShowLocusActivity) activity).setCurrentStatus(1);
        //有轨迹时显示标题栏按钮，没有轨迹时隐藏标题栏
        if (locusDatas != null && locusDatas.size() != 0) {
            ((ShowLocusActivity) activity).showTitleViewBtn();
        } else {
            ((ShowLocusActivity) activity).hideTitleView();
        }
    }

    /**
     * 对数据进行排序，按时间降序排列（从晚到早）
     */
    private void sortData(List<Locus> datas) {
        // Sorts in place, latest first. Null or empty input is left alone.
        if (datas != null && datas.size() != 0) {
            Collections.sort(datas, new Comparator<Locus>() {
                @Override
                public int compare(Locus o1, Locus o2) {
                    // The stamp difference in seconds is cast to int, which truncates it. For
                    // example, 100.7 minus 100.2 gives 0.5, which becomes 0, so the two stamps
                    // count as equal.
                    return (int) (o2.getStamp() - o1.getStamp());
                }
            });
            // Logs each point with its formatted time after sorting.
            for (int i = 0; i < datas.size(); i++) {
                LogUtil.d("CpartData", datas.get(i).toString() + "  " + DateUtils.stamp2Time(datas.get(i).getStamp()));
            }
        }
    }

    /**
     * 从轨迹路线列表界面切换到轨迹地图界面
     */
    public void showMapFragment() {
        // Slides the list panel up by the phone height, hides it at the end, and starts track
        // playback on the map with the sorted locusDatas. The playback call does not wait for the
        // animation.
        rlListDataView.setBackground(null);
        lastDate = selectDate;
        AnimatorSet animSet = new AnimatorSet();
        float height = rlLocus.getTranslationY();
        // On a 1920 px tall screen with the panel at 0, this animates translationY from 0 to
        // -1920, fully off screen.
        ObjectAnimator animatorTrans = ObjectAnimator.ofFloat(rlLocus, "translationY", height, -ScreenUtil.getPhoneHeight(activity));
        animSet.playTogether(animatorTrans);
        animSet.setDuration(500);
        animSet.start();
        animSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                rlLocus.setVisibility(View.GONE);
            }
        });
        if (locusMapFragment != null) {
            locusMapFragment.playMapLocus(locusDatas);
        }
    }

    /**
     * 显示没有网络的界面
     */
    @Override
    public void showNoNet() {
        // In list mode the status view switches to its no-network state. Otherwise only a toast
        // appears, posted to the main thread so it works whatever thread calls this.
        if (((ShowLocusActivity) activity).getCurrentStatus() == 1) {
            if (rlShowLocus != null)
                rlShowLocus.setVisibility(View.GONE);
            if (svLocus != null)
                svLocus.setVisibility(View.VISIBLE);
            svLocus.show(8, false);
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.toastShort("请检查网络状况");
                }
            });
        }
    }

    @Override
    public String getSelectDate() {
        // The presenter reads the day through this method, so it must never see null. After
        // onDestroyView it falls back to now.
        if (selectDate == null) {
            selectDate = new Date();
        }
        return DateFormat.format("yyyy-MM-dd", selectDate).toString();
    }

    /**
     * 没有轨迹记录数据，显示“没有定位记录”界面
     */
    @Override
    public void showNoLocus() {
        // Each view is null-checked because the presenter can call back before initView has run.
        if (rlShowLocus != null)
            rlShowLocus.setVisibility(View.GONE);
        if (svLocus != null) {
            svLocus.setVisibility(View.VISIBLE);
            svLocus.show(3, false);
        }
        if (mShowLocusAdapter != null) {
            // Empties the adapter so rows from a previous day do not stay visible under the empty
            // state.
            mShowLocusAdapter.clear();
        }
        ((ShowLocusActivity) activity).hideTitleView();
    }

    @Override
    public void showLoading() {
        // The dialog is null before initView, and after onDestroyView if it was showing, so both
        // calls check first.
        if (loadingLocusDialog != null) {
            loadingLocusDialog.show();
        }
    }

    /**
     * 隐藏loading加载提示
     */
    @Override
    public void hideLoading() {
        if (loadingLocusDialog != null) {
            loadingLocusDialog.dismiss();
        }
    }

    private void selectLastDayLocus() {
        // Stepping back always makes the next day reachable; the check below turns it off again
        // only if the new date is still within a day of now.
        nextBtn.setEnabled(true);
        nextTv.setTextColor(getResources().getColor(R.color.c_141414));
        try {
            lastDate = selectDate;
            // returnDate("last") subtracts 86,400,000 ms and formats the result; parsing it back
            // moves the date to that day's local midnight.
            selectDate = sdFormat.parse(returnDate("last"));
            // This is true when the date is within 24 hours of now in either direction. For
            // example, at 23:59 today's midnight is 23 h 59 min away, so it counts as today; at
            // 10:00 yesterday's midnight is 34 h away, so it does not.
            boolean isToday = Math.abs(selectDate.getTime() - new Date().getTime()) < 24 * 60 * 60 * 1000;
            if (selectDate.getTime() >= new Date().getTime() || isToday) {//现在的时间
                nextBtn.setEnabled(false);
                nextTv.setTextColor(getResources().getColor(R.color.c_999999));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // This path always shows the full date, never the "today" label the other handlers use.
        tvDayText.setText(DateFormat.format("yyyy年MM月dd日", selectDate).toString());
        // The list panel is shown before loading so results land in the visible list.
        showLocusStatus();
        // Loads only days the presenter lists as having tracks; other days are cleared without a
        // request.
        if (checkContainsLocus()) {
            mPresenter.loadLocus();
        } else {
            mPresenter.clearDataAndRefresh();
        }
    }

    @Override
    public void onSelectedDayChange(@NonNull android.widget.CalendarView view, int year, int month, int dayOfMonth) {
        // Calendar.set changes only the year, month and day, so the date keeps the current time of
        // day. Picking today therefore gives a difference near 0, and isToday is true.
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.set(year, month, dayOfMonth);
        Date date = mCalendar.getTime();
        lastDate = selectDate;
        selectDate = date;
        boolean isToday = Math.abs(selectDate.getTime() - new Date().getTime()) < 24 * 60 * 60 * 1000;
        if (isToday || selectDate.getTime() > new Date().getTime()) {
            nextBtn.setEnabled(false);
            nextTv.setTextColor(getResources().getColor(R.color.c_999999));
        } else {
            nextBtn.setEnabled(true);
            nextTv.setTextColor(getResources().getColor(R.color.c_141414));
        }
        if (isToday) {
            tvDayText.setText("今天");
        } else {
            tvDayText.setText(DateFormat.format("yyyy年MM月dd日", selectDate).toString());
        }
        showLocusStatus();
        if (checkContainsLocus()) {
            mPresenter.loadLocus();
        } else {
            mPresenter.clearDataAndRefresh();
        }
        // Closes the popup after any pick so it does not stay over the refreshed list.
        calendarPopView.dismiss();
    }

    @Override
    public void clickDate(CustomDate date) {
        Calendar mCalendar = Calendar.getInstance();
        // CustomDate months start at 1 while Calendar months start at 0. For example, month 3
        // becomes index 2, which is March.
        mCalendar.set(date.year, date.month - 1, date.day);
        Date date2 = mCalendar.getTime();
        lastDate = selectDate;
        selectDate = date2;
        boolean isToday = Math.abs(selectDate.getTime() - new Date().getTime()) < 24 * 60 * 60 * 1000;
        if (isToday || selectDate.getTime() > new Date().getTime()) {
            nextBtn.setEnabled(false);
            nextTv.setTextColor(getResources().getColor(R.color.c_999999));
        } else {
            nextBtn.setEnabled(true);
            nextTv.setTextColor(getResources().getColor(R.color.c_141414));
        }
        if (isToday) {
            tvDayText.setText("今天");
        } else {
            tvDayText.setText(DateFormat.format("yyyy年MM月dd日", selectDate).toString());
        }
        showLocusStatus();
        if (checkContainsLocus()) {
            mPresenter.loadLocus();
        } else {
            mPresenter.clearDataAndRefresh();
        }
        calendarPopView.dismiss();
    }

    @Override
    public void OnItemClick(Date date) {
        // The date is used exactly as the calendar supplies it, including its time of day.
        lastDate = selectDate;
        selectDate = date;
        boolean isToday = Math.abs(selectDate.getTime() - new Date().getTime()) < 24 * 60 * 60 * 1000;
        if (isToday || selectDate.getTime() > new Date().getTime()) {
            nextBtn.setEnabled(false);
            nextTv.setTextColor(getResources().getColor(R.color.c_999999));
        } else {
            nextBtn.setEnabled(true);
            nextTv.setTextColor(getResources().getColor(R.color.c_141414));
        }
        if (isToday) {
            tvDayText.setText("今天");
        } else {
            tvDayText.setText(DateFormat.format("yyyy年MM月dd日", selectDate).toString());
        }
        showLocusStatus();
        if (checkContainsLocus()) {
            mPresenter.loadLocus();
        } else {
            mPresenter.clearDataAndRefresh();
        }
        calendarPopView.dismiss();
    }

    private void selectNextDayLocus() {
        // Everything sits inside the try, so if parsing fails the label, buttons and data are left
        // untouched.
        try {
            lastDate = selectDate;
            selectDate = sdFormat.parse(returnDate("next"));
            boolean isToday = Math.abs(selectDate.getTime() - new Date().getTime()) < 24 * 60 * 60 * 1000;
            if (isToday || selectDate.getTime() > new Date().getTime()) {
                nextBtn.setEnabled(false);
                nextTv.setTextColor(getResources().getColor(R.color.c_999999));
            } else {
                nextBtn.setEnabled(true);
                nextTv.setTextColor(getResources().getColor(R.color.c_141414));
            }
            if (isToday) {
                tvDayText.setText("今天");
            } else {
                tvDayText.setText(DateFormat.format("yyyy年MM月dd日", selectDate).toString());
            }
            showLocusStatus();
            if (checkContainsLocus()) {
                mPresenter.loadLocus();
            } else {
                mPresenter.clearDataAndRefresh();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    //选择某一天的轨迹
    private void choosePointDayLocus() {
        // The date button toggles the popup. When it opens, it is preset to the selected day and
        // anchored under the day bar.
        if (calendarPopView.isShowing()) {
            calendarPopView.dismiss();
        } else {
            if (selectDate != null) {
                calendarPopView.setDate(selectDate.getTime());
            }
            calendarPopView.showAsDropDown(clChooseDay);
        }
    }

    //删除
    private void deleteLocus() {
        // The id is the one getDeleteId finds for the selected day, or null when none matches. It
        // is wrapped in a one-element list.
        String amountId = getDeleteId();
        final List<String> ids = new ArrayList<>();
        ids.add(amountId);
        // The deletion runs only from the dialog's OK callback.
        ZYBDialogUtil.showZybDialog(activity, "删除足迹", "确定删除设备足迹？"
                , new ZYBDialogUtil.OnDialogOkBottomClickListener() {
                    @Override
                    public void onOkBottomClick(String inputText) {
                        doDeleteLocus(ids);
                    }
                });
    }

    private String getDeleteId() {
        // Compares each amount's date with the selected day as yyyy-MM-dd. The first match wins,
        // and null is returned when none matches or the list is empty.
        List<Amount> amounts = mPresenter.getAmountList();
        for (int i = 0; i < amounts.size(); i++) {
            if (amounts.get(i).getDate().equals(DateFormat.format("yyyy-MM-dd", selectDate))) {
                return amounts.get(i).getId();
            }
        }
        return null;
    }

    public String returnDate(String flag) {
        // Any flag other than "last" or "next" leaves l at 0, so the result is the epoch's date in
        // local time.
        long l = 0;
        long currentSelectdate = selectDate.getTime();
        if (flag.equals("last")) {
            // Shifts by exactly 24 hours in milliseconds, then formats the date only, dropping the
            // time of day.
            l = currentSelectdate - 24 * 60 * 60 * 1000;
        }
        if (flag.equals("next")) {
            l = currentSelectdate + 24 * 60 * 60 * 1000;
        }
        return DateFormat.format("yyyy-MM-dd", l).toString();
    }

    private void doDeleteLocus(List<String> ids) {
        // Sends the device IMEI with the ids; the presenter handles the request and any refresh.
        mPresenter.deleteHistorical(currentDevice.getImei(), ids);
    }

    @Override
    public void refreshData() {
        // Takes the presenter's current list. A null or empty list shows the empty state;
        // otherwise the list, count and title buttons are shown.
        this.locusDatas = mPresenter.getLocusList();
        if (locusDatas == null || locusDatas.size() == 0) {
            showNoLocus();
        } else {
            if (rlShowLocus != null)
                rlShowLocus.setVisibility(View.VISIBLE);
            rvLocus.setVisibility(View.VISIBLE);
            if (svLocus != null)
                svLocus.setVisibility(View.GONE);
            // Shows the number of points; the empty string is appended to turn the int into text.
            tvLocusAcount.setText(locusDatas.size() + "");
            mShowLocusAdapter.refresh(locusDatas);
            ((ShowLocusActivity) activity).showTitleViewBtn();
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id, covering the four controls registered in initView.
        int i = v.getId();
        if (i == R.id.ll_lastday) {
            selectLastDayLocus();
        } else if (i == R.id.ll_nextday) {
            selectNextDayLocus();
        } else if (i == R.id.ll_choosedate) {
            choosePointDayLocus();
        } else if (i == R.id.ll_delte_locus) {
            deleteLocus();
        }
    }

    /**
     * 切换界面的时候，对应的执行的条件
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads the day list only once the fragment is attached and has a device, since the load
        // needs both.
        if (isVisibleToUser && isAdded() && currentDevice != null) {
            mPresenter.loadLocusList();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Unlike onViewCreated, an avatar URL ending in default.jpg is treated as having no avatar
        // and shows the bundled head.
        if (isAdded() && currentDevice != null) {
            int defaultHead = R.drawable.ic_kid_head;
            if (TextUtils.isEmpty(currentDevice.getAvator()) || currentDevice.getAvator().endsWith("default.jpg")) {
                civBabyHeader.setImageResource(defaultHead);
            } else {
                Picasso.with(activity).load(currentDevice.getAvator())
                        .error(defaultHead).placeholder(defaultHead).fit().into(civBabyHeader);
            }
            tvBabyNick.setText(currentDevice.getName());
            // Reloads the day list only while in list mode (status 1).
            if (((ShowLocusActivity) activity).getCurrentStatus() == 1) {
                mPresenter.loadLocusList();
            }
        }
    }

    public boolean checkContainsLocus() {
        // Matching is by yyyy-MM-dd string, so any time of day in selectDate has no effect.
        String date = DateFormat.format("yyyy-MM-dd", selectDate).toString();
        if (mPresenter.getLoucsDates().contains(date)) {
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The shared instance outlives its view, so the date and device are reset here. The next
        // view then starts from now and takes its device from the activity cache.
        selectDate = null;
        currentDevice = null;
        locusDatas.clear();
        // The dialog reference is dropped only if it was showing; initView creates a new one for
        // the next view either way.
        if (loadingLocusDialog != null && loadingLocusDialog.isShowing()) {
            loadingLocusDialog.dismiss();
            loadingLocusDialog = null;
        }
        if (calendarPopView != null && calendarPopView.isShowing()) {
            calendarPopView.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared field only when it still points at this object, so a newer instance is
        // not lost.
        if (fragment == this) {
            fragment = null;
        }
    }
}
