/*
 * Runs the home screen for the bound watches. It shows them in a looping card pager, and for the
 * selected watch it shows the avatar, battery, last location (turned into an address by AMap
 * reverse geocoding) and a list of the functions that watch supports; taps open the matching
 * activities. Three sources can name the current watch: the device list from the presenter or
 * greenDAO, the device held in DataCache, and the "default_imei" preference. onResume,
 * setUserVisibleHint, updateDevices and refreshBindUI reconcile them and then call
 * scrollToCurrentDevice, which rebuilds the pager with the current watch first. The presenter
 * reports results back through the TxNewFragView callbacks, and EventBus delivers location-refresh
 * events between onCreate and onDestroy.
 */
package com.syronix.iot.watch.fragments.new_homefragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.dorrelix.location.utils.Regeocoder;
import com.dorrelix.location.utils.DateUtils;
import com.dorrelix.mine.function.web.AdWebActivity;
import com.syronix.iot.watch.activities.location.LocationActivity;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.midezo.adddevice.activity.qr_code.QrCodeActivity;
import com.midezo.adddevice.activity.watch_faces.DialActivity;
import com.midezo.adddevice.rxretrofit.response.OauthTokenResponse;
import com.midezo.deviceinfo.rxretrofit.response.SmsCheckCodeResponse;
import com.syronix.iot.watch.utils.RxPermissionUtils;
import com.midezo.deviceinfo.activity.app_control.AppControlListActivity;
import com.midezo.deviceinfo.activity.ble_anti_lost.BleAntiLostActivity;
import com.midezo.deviceinfo.activity.blood_oxygen.BloodOxygenActivity;
import com.midezo.deviceinfo.activity.blood_pressure.BloodPressureActivity;
import com.midezo.deviceinfo.activity.call_reject.CallRejectActivity;
import com.midezo.deviceinfo.activity.check_traffic.CheckTrafficActivity;
import com.midezo.deviceinfo.activity.contact.WhiteContactsActivity;
import com.midezo.deviceinfo.activity.hht_service.HHTVipServiceActivity;
import com.midezo.deviceinfo.activity.love_reward.LoveRewardActivity;
import com.midezo.deviceinfo.activity.monitor_watch.MonitorActivity;
import com.midezo.deviceinfo.activity.take_photo.TakePhotoActivity;
import com.midezo.deviceinfo.activity.topup_center.TopUpActivity;
import com.midezo.deviceinfo.activity.contact.DeviceContactActivity;
import com.midezo.deviceinfo.activity.contact.HomeContactActivity;
import com.midezo.deviceinfo.activity.device_data.DeviceDataActivity;
import com.midezo.deviceinfo.activity.device_sms.DeviceSmsActivity;
import com.midezo.deviceinfo.activity.device_story.DeviceStoryActivity;
import com.midezo.deviceinfo.activity.equipment_data.AddWatchActivity;
import com.midezo.deviceinfo.activity.health_code.HealthCodeActivity;
import com.midezo.deviceinfo.activity.heart_breat.HeartDeticalActivity;
import com.midezo.deviceinfo.activity.hesuan_code.HesuanActivity;
import com.midezo.deviceinfo.activity.locationmode.LocationModeActivity;
import com.midezo.deviceinfo.activity.no_disturb.NoDisturbActivity;
import com.midezo.deviceinfo.activity.sos_number.SosNumberActivity;
import com.midezo.deviceinfo.activity.step.StepActivity;
import com.midezo.deviceinfo.activity.student_course.CourseActivity;
import com.midezo.deviceinfo.activity.student_data.StudentDataActivity;
import com.midezo.deviceinfo.activity.temperature.TemperatureActivity;
import com.midezo.deviceinfo.activity.timing_shutdown.TimeShutDownActivity;
import com.midezo.deviceinfo.activity.video_call.VideoCallActivity;
import com.midezo.deviceinfo.activity.voice_remind.VoiceRemindActivity;
import com.midezo.deviceinfo.activity.watch_wifi.WatchWifiSettingActivity;
import com.midezo.deviceinfo.utils.DialogUtils;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseFragment;
import com.lk.baselibrary.bean.ChangeBindDeviceEvent;
import com.lk.baselibrary.bean.DeviceMsgResponse;
import com.lk.baselibrary.bean.TempOrHeartResponse;
import com.lk.baselibrary.constants.CMDS;
import com.lk.baselibrary.constants.Constants;
import com.lk.baselibrary.customview.CircleImageView;
import com.lk.baselibrary.customview.FilletButton;
import com.midezo.deviceinfo.customview.TxDialog;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.dao.gen.DeviceInfoDao;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.mqtt.event.RefLocationTimeEvent;
import com.lk.baselibrary.service.CountDownHeartService;
import com.lk.baselibrary.service.CountDownTempService;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.SpHelper;
import com.lk.baselibrary.utils.ToastUtil;
import com.lk.baselibrary.utils.dialog.LoadingDialog;
import com.squareup.picasso.Picasso;
import com.youth.banner.listener.OnBannerListener;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.utils.BannerUtils;
import com.zhpan.indicator.IndicatorView;
import com.syronix.iot.watch.R;
import com.syronix.iot.watch.activities.main.MainActivity;
import com.syronix.iot.watch.activities.morefunction.MoreActivity;
import com.syronix.iot.watch.adapters.DeviceListViewAdapter;
import com.syronix.iot.watch.adapters.WatchFunAdapter;
import com.syronix.iot.watch.bean.SlideShowResponse;
import com.syronix.iot.watch.customview.BindPhoneDialog;
import com.syronix.iot.watch.customview.BindPhoneDialog2;
import com.syronix.iot.watch.customview.MocTypePopupWindow;
import com.syronix.iot.watch.customview.RecycleViewDivider;
import com.syronix.iot.watch.devicefunctions.DeviceFunctionAdapter;
import com.syronix.iot.watch.devicefunctions.FunctionBean;
import com.syronix.iot.watch.net.HomeBaseModule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view side of the presenter contract. It is also the listener for the device popup,
 * banner clicks, AMap geocoding results, the heart-rate countdown service and function-list taps.
 */
public class TxNewHomeFragment extends BaseFragment
        implements MocTypePopupWindow.OnItemClickListener, TxNewHomeFragContract.TxNewFragView
        , OnBannerListener, GeocodeSearch.OnGeocodeSearchListener
        , CountDownHeartService.OnCountDownListener, WatchFunAdapter.OnFunctionItemClickListener {
    private static final String TAG = "TxNewHomeFragment";
    /**
     * Request code used by showSetPhone when it starts AddWatchActivity for a result;
     * onActivityResult matches on it to save the returned phone number.
     */
    private static final int BIND_DEVICE_PHONE_REQUEST = 1212;
    /**
     * SMS verification code for binding a phone; 0 means no code has been issued yet. onOauthToken
     * first sets it from the presenter's createCheckCode, onSmsCheckCode overwrites it with the
     * server's value, and showBindPhoneDialog compares the user's entry against it.
     */
    private int checkCode;
    /**
     * Number the verification code was requested for; showBindPhoneDialog accepts the code only if
     * the user confirms with this same number.
     */
    private String checkCodePhone;
    /**
     * Host activity captured in onAttach, which runs before onCreate; used as the context for
     * preferences, intents, dialogs and runOnUiThread.
     */
    private Activity activity;
    private TxDialog txDialog;

    /**
     * Anchor view for the device popup; hidden in the bound layout when loginType is 3.
     */
    @BindView(R.id.iv_add_or_change)
    ImageView ivAddOrChangeBaby;

    @BindView(R.id.rv_fun)
    RecyclerView mFunRecyclerView;

    /**
     * Filled by the Dagger injection in onCreate; setPresenter can replace it afterwards.
     */
    @Inject
    TxNewHomeFragPresenter txNewHomeFragPresenter;

    @Inject
    Picasso picasso;

    @Inject
    DataCache dataCache;

    /**
     * Five battery icons. setBatteryLevel uses them either by percentage threshold (max level 0)
     * or indexed directly by the current level when the device reports a max level of 4.
     */
    private int[] electrics4 = {R.drawable.icon_home_electricity_0, R.drawable.icon_home_electricity_25,
            R.drawable.icon_home_electricity_50, R.drawable.icon_home_electricity_75, R.drawable.icon_home_electricity_100};
    /**
     * Four battery icons, indexed directly by the current level when the device reports a max
     * level of 3.
     */
    private int[] electrics = {R.drawable.icon_home_electricity_0, R.drawable.icon_home_electricity_30,
            R.drawable.icon_home_electricity_60, R.drawable.icon_home_electricity_100};

    /**
     * Popup whose row 0 is "add device" and whose row n is bindDevicesInfos at index n-1;
     * onItemClick relies on that mapping.
     */
    private MocTypePopupWindow mocTypePopupWindow;

    /**
     * Its top margin is set to the status bar height in onViewCreated so content starts below the
     * bar.
     */
    @BindView(R.id.main_view)
    NestedScrollView mMainView;
    @BindView(R.id.last_position_address_tv)
    TextView tvLastAddress;

    @BindView(R.id.tv_remain_battery)
    TextView tvBattery;

    @BindView(R.id.iv_remain_battery)
    ImageView ivBattery;

    @BindView(R.id.last_location_time)
    TextView tvLastTime;

    @BindView(R.id.fill_bind_btn)
    FilletButton filletButton;

    @BindView(R.id.ll_sign)
    LinearLayout llSign;

    @BindView(R.id.iv_child_header)
    CircleImageView ivHeader;

    @BindView(R.id.banner_view)
    BannerViewPager mViewPager;

    @BindView(R.id.tv_nickname)
    TextView tvNickName;

    @BindView(R.id.rl_bind_view)
    RelativeLayout llBindView;

    @BindView(R.id.rl_unbind)
    RelativeLayout rlUnBindView;

    @BindView(R.id.ll_add_watch)
    LinearLayout llAddWatch;

    @BindView(R.id.rl_home_title)
    RelativeLayout rlTitle;

    @BindView(R.id.indicator_view)
    IndicatorView indicatorView;

    /**
     * Maps the location type string from the last-location response to an icon. It is filled in
     * onCreate with the LBS, GPS and WIFI keys; any other key falls back to the GPS icon in
     * setLocationTypeIcon.
     */
    private Map<String, Integer> mLocTypeMap = new HashMap<String, Integer>();
    @Inject
    GreenDaoManager greenDaoManager;

    /**
     * Bound watches in pager order. Many methods replace this list, and setCurrentDeviceToTop
     * reorders it so the current watch is at index 0, so pager and popup positions index into
     * whatever list it holds at that moment.
     */
    private List<DeviceInfo> bindDevicesInfos;
    /**
     * Watch whose status, location and functions are shown; kept in step with DataCache and the
     * "default_imei" preference by the refresh methods.
     */
    private DeviceInfo currentDeviceInfo;
    @BindView(R.id.iv_location_type)
    ImageView ivLocationType;

    private int showWindowFlag = 0;
    private LoadingDialog loadingDialog;
    private String lastHeart;
    private String lastTemp;
    private long lastHeartTime;
    private long lastTempTime;
    private CountDownTimer heartCountTimer;
    private CountDownTimer tempCountTimer;
    private ServiceConnection heartServiceConnection;
    private ServiceConnection tempServiceConnection;
    private CountDownHeartService mCountDownHeartService;
    private CountDownTempService mCountDownTempService;
    /**
     * Set by doNoNetWork; while true, tapping the address retries the location request instead of
     * opening LocationActivity. setLastLocationSuccess clears it.
     */
    private boolean isReNet = false;
    /**
     * Created empty in onActivityCreated if still null; OnBannerClick looks up the tapped slide in
     * it by position.
     */
    private List<SlideShowResponse.SlideshowBean> bannerAdLists;
    /**
     * Function rows built by checkModelVersion for the current watch and handed to
     * watchFunAdapter.
     */
    private List<FunctionBean> managerEntities = new ArrayList<>();

    /**
     * 0 means the user has to bind a phone number before adding a watch; the add paths then show a
     * bind dialog instead of the QR scanner. It is read from the arguments in createView, and
     * bindPhoneSuccess or setBindPhoneStatus set it.
     */
    private int bindPhoneStatus = 1;

    /**
     * Lets the contract swap in another presenter after injection.
     */
    @Override
    public void setPresenter(TxNewHomeFragPresenter presenter) {
        txNewHomeFragPresenter = presenter;
    }

    /**
     * Shared instance that newInstance hands out again while it is not attached to a host.
     */
    private static TxNewHomeFragment txNewHomeFragment;

    /**
     * Reuses the cached fragment unless it is null or already added; in either of those cases a
     * new one is created. The arguments are replaced on every call, so the latest bindPhoneStatus
     * wins.
     */
    public static TxNewHomeFragment newInstance(int bindPhoneStatus) {
        Bundle args = new Bundle();
        args.putInt("bindPhoneStatus", bindPhoneStatus);
        // 仍在别的主页上（绑定手表后又开了一个主页）时新建一个，同一个 Fragment 不能加到两个主页
        if (txNewHomeFragment == null || txNewHomeFragment.isAdded()) {
            txNewHomeFragment = new TxNewHomeFragment();
        }
        txNewHomeFragment.setArguments(args);
        return txNewHomeFragment;
    }

    /**
     * Login type read from the default SharedPreferences in onCreate, -1 when absent. The value 3
     * hides the add/change controls and selects a different unbind warning.
     */
    private int loginType = -1;

    /**
     * Stores the activity before onCreate runs, because onCreate reads preferences and builds
     * helpers with it.
     */
    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    /**
     * Makes sure bannerAdLists exists before any banner click can look up a slide, then moves
     * focus to the address text.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (bannerAdLists == null) {
            bannerAdLists = new ArrayList<SlideShowResponse.SlideshowBean>();
        }
        tvLastAddress.requestFocus();
    }

    /**
     * Passes the bundle to the superclass only when it is non-null.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            super.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come first: dataCache, greenDaoManager and the presenter are all used
        // further down this method.
        DaggerTxNewHomeComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .txNewFragModule(new TxNewFragModule(this, this))
                .homeBaseModule(new HomeBaseModule())
                .build().inject(this);
        // Keys must match the loc_type strings in DeviceMsgResponse; setLocationTypeIcon looks
        // them up exactly.
        mLocTypeMap.put("LBS", R.drawable.icon_home_base_station);
        mLocTypeMap.put("GPS", R.drawable.icon_home_gps);
        mLocTypeMap.put("WIFI", R.drawable.icon_home_wifi);
        loginType = PreferenceManager.getDefaultSharedPreferences(activity).getInt("LOGIN_TYPE", -1);
        // Preference helper used for "default_imei" and "has_bind" throughout the class.
        sp = SpHelper.init(activity);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Constants.ACTION_FINISH_HEART);
        intentFilter.addAction(Constants.ACTION_TICKING_HEART);
        intentFilter.addAction(Constants.ACTION_FINISH_TEMP);
        intentFilter.addAction(Constants.ACTION_TICKING_TEMP);
        bindDevicesInfos = new ArrayList<>();
        // The geocoder may fail to build or come back null. mGeocodeSearch then stays null, no
        // listener is attached, and setLocationUi passes that null on to Regeocoder.
        try {
            // 先同意高德的隐私合规，搜索SDK才肯建 GeocodeSearch
            mGeocodeSearch = Regeocoder.newGeocodeSearch(getContext());
            if (mGeocodeSearch != null)
                mGeocodeSearch.setOnGeocodeSearchListener(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        LogUtil.d("mDatacache" , dataCache.getDevice().toString());
        userInfo = dataCache.getUser();
        // Registration is paired with unregister in onDestroy; it enables the two @Subscribe
        // methods, which run on the main thread.
        EventBus.getDefault().register(this);
    }

    private SpHelper sp;
    private UserInfo userInfo;

    /**
     * Builds the screen from the presenter's device list: it toggles the bound or unbound layout,
     * sets up the pager, popup and function list, and wires the heart and temperature views.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtil.d(TAG, getClass().getSimpleName() + "  onViewCreated");
        LogUtil.d(TAG, "user OpenID:" + dataCache.getUser().getOpenid());
        // The presenter list becomes the working list before the pager and popup are built, so
        // both start from the same order.
        bindDevicesInfos = txNewHomeFragPresenter.getDeviceList();
        LogUtil.d(TAG, "bindDevicesInfos.size:" + bindDevicesInfos.size());
        refreshBindDevicesLayout(bindDevicesInfos != null && !bindDevicesInfos.isEmpty());

        ((FrameLayout.LayoutParams) mMainView.getLayoutParams()).topMargin = getStatusBarHeight();

        // Must run before the popup is created; it calls create on the pager with the same list
        // object.
        initDeviceList();
        mocTypePopupWindow = new MocTypePopupWindow(activity, ivAddOrChangeBaby, bindDevicesInfos);
        mocTypePopupWindow.setListener(this);
        managerEntities = new ArrayList<>();

        // The adapter starts with an empty list; refreshDeviceFunList fills it once a current
        // watch is known.
        watchFunAdapter = new WatchFunAdapter(activity, managerEntities);
        watchFunAdapter.setDeviceInfo(currentDeviceInfo);
        mFunRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mFunRecyclerView.addItemDecoration(new RecycleViewDivider(
                getActivity(), 0, 1, Color.parseColor("#F0F0F0")));
        mFunRecyclerView.setAdapter(watchFunAdapter);
        watchFunAdapter.setOnFunctionItemClickListener(this);
        // These four views get the same handler as the ButterKnife-bound clicks, so optionsClick's
        // switch handles their ids too.
        for (int id : new int[]{R.id.rl_heart_root, R.id.rl_temp_root, R.id.btn_calc_heart, R.id.btn_calc_temp}) {
            view.findViewById(id).setOnClickListener(this::optionsClick);
        }
        // Does nothing while currentDeviceInfo is still null.
        refreshDeviceFunList();
    }

    private WatchFunAdapter watchFunAdapter;

    /**
     * Rebuilds the function rows for the current watch and pushes them into the adapter. It is
     * skipped when there is no current watch; the adapter is only refreshed once it exists.
     */
    private void refreshDeviceFunList() {
        if (currentDeviceInfo != null) {
            managerEntities = checkModelVersion(currentDeviceInfo);
            if (watchFunAdapter != null) {
                watchFunAdapter.refresh(currentDeviceInfo, managerEntities);
            }
            LogUtil.e("========1.0刷新功能列表=============");
            LogUtil.e("========1.0" + "===imei===" + currentDeviceInfo.getImei());
        }
    }

    /**
     * Returns the platform's status_bar_height dimension when positive. Otherwise it estimates
     * 24dp on API 23 and later, or 25dp earlier, rounded up: with density 2.75 that gives
     * ceil(66.0) = 66 px, or ceil(68.75) = 69 px.
     */
    private int getStatusBarHeight() {
        Resources resources = getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int statusHeight = resources.getDimensionPixelSize(resourceId);
        if (statusHeight > 0) {
            return statusHeight;
        }
        float density = resources.getDisplayMetrics().density;
        int defaultHeight = (int) Math.ceil((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? 24 : 25) * density);
        return defaultHeight;
    }

    /**
     * Configures the BannerViewPager once: looping, no autoplay, and a slider indicator. Selecting
     * a page while the fragment is visible switches the current watch to that page's device.
     */
    private void initDeviceList() {
        int pageMarginWidth = 0;
        // Neighbouring cards peek in (reveal width dp_8) only when there are at least two watches;
        // with one or none the reveal stays 0.
        if (bindDevicesInfos != null && bindDevicesInfos.size() > 1) {
            pageMarginWidth = getResources().getDimensionPixelOffset(R.dimen.dp_8);
        }

        deviceListViewAdapter = new DeviceListViewAdapter();
        mViewPager
                .registerLifecycleObserver(getLifecycle())
                .setIndicatorSliderColor(getResources().getColor(R.color.c_999999), getResources().getColor(R.color.colorPrimary))
                .setIndicatorStyle(4)
                .setIndicatorSliderGap(BannerUtils.dp2px(4))
                .setIndicatorHeight(getResources().getDimensionPixelOffset(R.dimen.dp_4))
                .setIndicatorSliderWidth(getResources().getDimensionPixelOffset(R.dimen.dp_10), getResources().getDimensionPixelOffset(R.dimen.dp_10))
                .setAdapter(deviceListViewAdapter)
                .setPageMargin(getResources().getDimensionPixelOffset(R.dimen.dp_16))
                .setRevealWidth(0, pageMarginWidth)
                .setIndicatorSlideMode(2)
                .setIndicatorSliderRadius(getResources().getDimensionPixelOffset(R.dimen.dp_4),
                        getResources().getDimensionPixelOffset(R.dimen.dp_4))
                .setOnPageClickListener((view, clickPos) -> {
                }, true)
                .registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    }

                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                        // The pager also selects a page when it is built or rebuilt; the
                        // visibility check keeps a hidden fragment from switching the current
                        // watch and rewriting the stored default.
                        if (mVisibleToUser) {
                            requestCurrentDeviceMsg(bindDevicesInfos.get(position));
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        super.onPageScrollStateChanged(state);
                    }
                })
                .setCanLoop(true)
                .setIndicatorView(indicatorView)
                .setAutoPlay(false)
                .create(bindDevicesInfos);

        // Card taps: the card body opens the watch settings, and the four shortcut areas open
        // contacts, SMS, steps, or either story or do-not-disturb depending on the type the
        // adapter passes.
        deviceListViewAdapter.setOnItemClickListener(new DeviceListViewAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                J2Setting();
            }

            @Override
            public void onClickFun1(View view, int position) {
                Jump2Activity(DeviceContactActivity.class);
            }

            @Override
            public void onClickFun2(View view, int position) {
                Jump2Activity(DeviceSmsActivity.class);
            }

            @Override
            public void onClickFun3(View view, int position) {
                Jump2Activity(StepActivity.class);
            }

            @Override
            public void onClickFun4(View view, int position, int type) {
                // Type 1 opens DeviceStoryActivity; every other value opens NoDisturbActivity.
                if (type == 1) {
                    Jump2Activity(DeviceStoryActivity.class);
                } else {
                    Jump2Activity(NoDisturbActivity.class);
                }
            }
        });
    }

    /**
     * Brings the current watch to the first card by reordering bindDevicesInfos and rebuilding the
     * pager, rather than by scrolling. It needs the pager, a current watch and a non-empty list;
     * if any is missing nothing changes.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void scrollToCurrentDevice() {
        if (mViewPager == null) return;
        if (currentDeviceInfo == null
                || bindDevicesInfos == null || bindDevicesInfos.isEmpty()) {
            return;
        }
        // The function list is rebuilt before the reorder, so it follows currentDeviceInfo even
        // though the pager itself is rebuilt below.
        refreshDeviceFunList();

        // After this, index 0 of bindDevicesInfos is the current watch, and create shows that page
        // first.
        setCurrentDeviceToTop();

        // A single watch gets a full-width card with no reveal, no indicator and no side margins;
        // two or more get dp_8 spacing, a dp_8 reveal, the indicator and a dp_8 left margin.
        if (bindDevicesInfos.size() <= 1) {
            mViewPager
                    .setPageMargin(getResources().getDimensionPixelOffset(R.dimen.dp_16))
                    .setRevealWidth(0, 0)
                    .create(bindDevicesInfos);
            indicatorView.setVisibility(View.GONE);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mViewPager.getLayoutParams();
            lp.rightMargin = 0;
            lp.leftMargin = 0;
        } else {
            mViewPager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.dp_8))
                    .setRevealWidth(0, getResources().getDimensionPixelOffset(R.dimen.dp_8))
                    .create(bindDevicesInfos);
            indicatorView.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mViewPager.getLayoutParams();
            lp.rightMargin = 0;
            lp.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dp_8);
        }
        // Called after every rebuild so the pages use no transformer.
        mViewPager.removeDefaultPageTransformer();
        LogUtil.e("bindDevicesInfos=" + Arrays.toString(bindDevicesInfos.toArray()));
    }

    private int findDevPos(DeviceInfo deviceInfo, List<DeviceInfo> lists) {
        for (int i = 0; i < lists.size(); i++) {
            DeviceInfo dev = lists.get(i);
            if (dev.getImei().equals(deviceInfo.getImei())) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Inflates the home layout and reads bindPhoneStatus from the arguments; it relies on
     * newInstance having set them.
     */
    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = LayoutInflater.from(activity).inflate(R.layout.fragment_newtxhome, container, false);
        bindPhoneStatus = getArguments().getInt("bindPhoneStatus");
        LogUtil.e(TAG, "createView bindPhoneStatus =" + bindPhoneStatus);
        return view;
    }


    private DeviceListViewAdapter deviceListViewAdapter;

    /**
     * ButterKnife binds the listed view ids to this handler; onViewCreated adds four more views by
     * hand. The switch dispatches on the clicked view's id.
     */
    @OnClick({2131296994, 2131297213, 2131297007, 2131296841, 2131297165, 2131297318})
    public void optionsClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_add_or_change:
                // 行 n 对应 bindDevicesInfos 的第 n-1 个（第 0 行是添加设备），显示前按当前列表刷新
                mocTypePopupWindow.refresh(bindDevicesInfos);
                mocTypePopupWindow.showPosition();
                break;

            // The add-watch row is disabled right after it starts the flow, so repeated taps
            // cannot open it twice; onResume enables it again. The header and bind button below
            // follow the same pattern.
            case R.id.ll_add_watch:
                //添加设备，设置按钮禁用
                showChangeWindow();
                llAddWatch.setEnabled(false);
                break;

            case R.id.iv_child_header:
                J2Setting();
                ivHeader.setEnabled(false);
                break;

            // The heart measurement is only requested when the cached device's heart-rate flag is
            // non-zero; the temperature button below checks its own flag the same way. Both read
            // dataCache, not currentDeviceInfo.
            case R.id.btn_calc_heart:
                if (dataCache.getDevice().getSupportHeartRate() != 0) {
                    txNewHomeFragPresenter.cmdGetHeart(CMDS.CMD_SET_HEART);
                }
                break;

            case R.id.btn_calc_temp:
                if (dataCache.getDevice().getSupportTemperature() != 0) {
                    txNewHomeFragPresenter.cmdGetTemperature(CMDS.CMD_SET_TEMPERATURE);
                }
                break;

            // After a network failure the address text is a retry button; otherwise it opens the
            // location map.
            case R.id.last_position_address_tv:
                if (isReNet) {
                    refreshLocationMessage();
                } else {
                    Jump2Activity(LocationActivity.class);
                }
                break;

            case R.id.ll_more:
                Jump2Activity(MoreActivity.class);
                break;

            // Opens video calling when the cached device supports it, otherwise the contact list.
            case R.id.ll_pbook_or_video:
                if (dataCache.getDevice().getSupportVideoCall() != 0) {
                    Jump2Activity(VideoCallActivity.class);
                } else {
                    Jump2Activity(DeviceContactActivity.class);
                }
                break;

            case R.id.ll_callphone:
                uiCall();
                break;

            case R.id.rl_heart_root:
                Jump2Activity(HeartDeticalActivity.class);
                break;

            case R.id.rl_temp_root:
                Jump2Activity(TemperatureActivity.class);
                break;

            // With bindPhoneStatus 0 it closes the popup and asks for a phone number first.
            // Otherwise it opens the QR scanner with BIND_WATCH false and disables the button
            // until onResume.
            case R.id.fill_bind_btn:
                if (bindPhoneStatus == 0) {
                    if (mocTypePopupWindow != null && mocTypePopupWindow.isShowing()) {
                        mocTypePopupWindow.dismiss();
                    }
                    showBindPhoneDialog();
                } else {
                    intent = new Intent(activity, QrCodeActivity.class);
                    intent.putExtra("BIND_WATCH", false);
                    startActivity(intent);
                    filletButton.setEnabled(false);
                }
                break;


        }
    }

    /**
     * Adding a watch needs a bound phone (bindPhoneStatus not 0) and camera permission. The
     * scanner opens only in the granted callback; a denial with "don't ask again" shows the
     * settings info dialog, and any other denial shows a toast.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void showChangeWindow() {
        if (bindPhoneStatus == 0) {
            mocTypePopupWindow.dismiss();
            showBindPhoneDialog();
        } else {
            XXPermissions.with(this)
                    .permission(Manifest.permission.CAMERA)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                            Jump2Activity(QrCodeActivity.class);
                        }

                        @Override
                        public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
                            if (doNotAskAgain) {
                                RxPermissionUtils.showInfoDialog(getActivity(), null);
                            } else {
                                ToastUtil.toastLong("获取相机权限失败");
                            }
                        }
                    });
        }
    }

    /**
     * 切换排列显示当前设备在顶部显示
     */
    private void setCurrentDeviceToTop() {
        // Builds a new list with currentDeviceInfo first and the other watches after it in their
        // old order. Example: [A, B, C] with current B gives [B, A, C]. If the current watch is
        // not in the list, it is simply prepended, so [A, C] with current B gives [B, A, C].
        List<DeviceInfo> defaultDevErr = new ArrayList<>();
        /* 默认第一
         **/
        defaultDevErr.add(0, currentDeviceInfo);
        // Only the first entry with a matching IMEI is removed. The loop stops right after remove,
        // so the iterator is never advanced over the modified list.
        for (DeviceInfo dev : bindDevicesInfos) {
            if (dev.getImei().equals(currentDeviceInfo.getImei())) {
                bindDevicesInfos.remove(dev);
                break;
            }
        }

        // When the current watch was the only entry, the old list is now empty and the result is
        // just that one watch.
        if (!defaultDevErr.isEmpty() && bindDevicesInfos.size() != 0) {
            defaultDevErr.addAll(1, bindDevicesInfos);
        }
        bindDevicesInfos = defaultDevErr;
    }

    /**
     * Opens the settings page for the cached device; device_type is sent as a long, so the
     * receiver has to read it as a long.
     */
    private void J2Setting() {
        Intent intent = new Intent(activity, AddWatchActivity.class);
        intent.putExtra("imei", dataCache.getDevice().getImei());
        intent.putExtra("BIND_WATCH", false);
        intent.putExtra("device_type", (long) dataCache.getDevice().getDeviceType());
        startActivity(intent);
    }

    /**
     * Example: "WIFI" maps to the wifi icon; an unmapped or null type such as "BT" falls back to
     * the GPS icon.
     */
    @Override
    public int setLocationTypeIcon(String type) {
        if (mLocTypeMap.get(type) == null) {
            return R.drawable.icon_home_gps;
        }
        return mLocTypeMap.get(type);
    }

    /**
     * Asks for confirmation before calling the current watch. With an empty number it offers to
     * set one instead.
     */
    @Override
    public void uiCall() {
        if (currentDeviceInfo.getPhone().equals("")) {
            showSetPhone();
        } else {
            DialogUtils.showNormalDialog(context, (R.string.call), "即将拨号给:" + currentDeviceInfo.getName() + " (" + currentDeviceInfo.getPhone() + ")", new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    // The number is checked again when the user confirms. If it is empty by then,
                    // DeviceDataActivity opens; otherwise the call goes to the number of the
                    // device held in dataCache.
                    if (TextUtils.isEmpty(currentDeviceInfo.getPhone())) {
                        Intent intent = new Intent(getActivity(), DeviceDataActivity.class);
                        intent.putExtra("imei", currentDeviceInfo.getImei());
                        startActivity(intent);
                    } else {
                        txNewHomeFragPresenter.call(getActivity(), dataCache.getDevice().getPhone());
                    }
                }
            }, null);
        }
    }

    /**
     * Confirms and then calls the given name and number, independent of the current watch.
     */
    public void uiCall(String name, final String phone) {
        DialogUtils.showNormalDialog(context, (R.string.call), "即将拨号给:" + name + " (" + phone + ")", new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                txNewHomeFragPresenter.call(getActivity(), phone);
            }
        }, null);
    }

    /**
     * Offers to set the watch's number. AddWatchActivity is started for a result with
     * set_child_phone true, and onActivityResult stores the returned number.
     */
    @Override
    public void showSetPhone() {

        DialogUtils.showNormalDialog(context, R.string.call, "未设置设备号码，是否前往设置？", new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                Intent intent = new Intent(getActivity(), AddWatchActivity.class);
                intent.putExtra("imei", currentDeviceInfo.getImei());
                intent.putExtra("set_child_phone", true);
                intent.putExtra("device_type", currentDeviceInfo.getDeviceType());
                startActivityForResult(intent, BIND_DEVICE_PHONE_REQUEST);  //跳转前往设置设备号码
            }
        }, null);

    }

    /**
     * Shows the toast through runOnUiThread, so it works from whichever thread the presenter calls
     * it on.
     */
    @Override
    public void showSuccessFind() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, "查找设备指令已下发", Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Creates the loading dialog lazily and only while an activity is attached. Nothing is shown
     * if the activity is missing or already finishing.
     */
    @Override
    public void showLoading(int text) {
        if (loadingDialog == null) {
            if (getActivity() != null) {
                loadingDialog = new LoadingDialog(getActivity());
            } else {
                return;
            }
        }

        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        loadingDialog.setText(text);
        loadingDialog.show();
    }

    /**
     * Dismisses on the main looper after 50 ms and then drops the dialog, so the next showLoading
     * builds a fresh one. A dialog shown within those 50 ms is the one that gets dismissed.
     */
    @Override
    public void dismissLoadingDialog() {
        Handler thread = new Handler(Looper.getMainLooper());
        thread.postDelayed(() -> {
            if (loadingDialog != null && getActivity() != null) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        }, 50);
    }

    /**
     * Same delayed dismissal; the toast for textId appears only if a dialog existed when the delay
     * ran out.
     */
    @Override
    public void dismissLoadingDialog(int textId) {
        Handler thread = new Handler(Looper.getMainLooper());
        thread.postDelayed(() -> {
            if (loadingDialog != null && getActivity() != null) {
                loadingDialog.dismiss();
                loadingDialog = null;
                ToastUtil.toastLong(textId);
            }
        }, 50);
    }


    /**
     * Shows the battery percentage and chooses an icon from the device's maximum level
     * (batterylevel) and current level (batteryStatus).
     */
    private void setBatteryLevel(int battery, int batterylevel, int batteryStatus) {
        if (tvBattery != null) {
            tvBattery.setText(battery + "%");
        }
        if (ivBattery == null) {
            return;
        }
        // With no level scale the percentage picks the icon: above 80 gives the 100 icon, above 50
        // the 75 icon, above 15 the 50 icon, above 0 the 25 icon, otherwise the empty icon. For
        // example, 60% gives index 3.
        if (batterylevel == 0) {
            if (battery > 80) {
                ivBattery.setImageResource(electrics4[4]);
            } else if (battery > 50) {
                ivBattery.setImageResource(electrics4[3]);
            } else if (battery > 15) {
                ivBattery.setImageResource(electrics4[2]);
            } else if (battery > 0) {
                ivBattery.setImageResource(electrics4[1]);
            } else {
                ivBattery.setImageResource(electrics4[0]);
            }
        }

        // With a level scale the current level is used directly as an index, so it must be 0 to 4
        // for a scale of 4 and 0 to 3 for a scale of 3. Any other scale leaves the icon as it was.
        if (batterylevel == 4) {
            ivBattery.setImageResource(electrics4[batteryStatus]);
        } else if (batterylevel == 3) {
            ivBattery.setImageResource(electrics[batteryStatus]);
        }
    }

    /**
     * Stays null when creation in onCreate failed.
     */
    private GeocodeSearch mGeocodeSearch;

    /**
     * Shows the last-location time at once and starts an asynchronous reverse geocode for the
     * address. The address text itself is written later by onRegeocodeSearched.
     */
    public void setLocationUi(DeviceMsgResponse msgResponse) {

        String address = msgResponse.getLastLocation().getAddress();
        String address1 = address.substring(address.indexOf("市") + 1, address.length());

        if (tvLastTime != null) {
            tvLastTime.setVisibility(View.VISIBLE);
        }
        if (tvLastTime != null) {
            tvLastTime.setText(DateUtils.getNewLocationMsgCenterTime(msgResponse.getLastLocation().getTimestamp()));
        }

        // Latitude and longitude arrive as strings; a value that is not a number makes parseDouble
        // throw.
        LatLonPoint latLonPoint = new LatLonPoint(Double.parseDouble(msgResponse.getLastLocation().getLat()), Double.parseDouble(msgResponse.getLastLocation().getLon()));
        // Search radius of 200 around the point, with AMap coordinates; the result comes back to
        // this fragment as the listener.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
        Regeocoder.getFromLocationAsyn(mGeocodeSearch, query, this);

        if (ivLocationType != null) {
            ivLocationType.setImageResource(setLocationTypeIcon(msgResponse.getLastLocation().getLoc_type()));
        }
    }


    /**
     * Handles popup rows: row 0 adds a watch and row n selects bindDevicesInfos at index n-1. For
     * example, row 2 selects the watch at index 1.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onItemClick(int position) {
        LogUtil.d(TAG, "当前位置：" + position);
        // When no phone is bound, this path binds the number typed into BindPhoneDialog directly
        // through the presenter.
        if (position == 0) {
            //添加设备
            if (bindPhoneStatus == 0) {
                mocTypePopupWindow.dismiss();
                new BindPhoneDialog(getContext()).setPositiveClick((phone, dialog) -> { txNewHomeFragPresenter.bindPhone(phone); dialog.dismiss(); }).showDialog();
            } else {
                Jump2Activity(QrCodeActivity.class);
            }
        } else {
            requestCurrentDeviceMsg(bindDevicesInfos.get(position - 1));
        }
    }

    /**
     * Makes the given watch current. It stores it in DataCache, persists its IMEI as
     * "default_imei", reads the cached copy back as currentDeviceInfo, and then refreshes the
     * heart and temperature rows, the last location, the host's chat members and device state, and
     * the function list.
     */
    private void requestCurrentDeviceMsg(DeviceInfo deviceInfo) {
        dataCache.setDevice(deviceInfo);
        sp.putString("default_imei", deviceInfo.getImei());

        dataCache.updateDevice(deviceInfo);
        // currentDeviceInfo is taken back from the cache rather than the argument, so it is
        // whatever DataCache holds after updateDevice.
        currentDeviceInfo = dataCache.getDevice();
        setSupportFunUi();
        txNewHomeFragPresenter.requestLastLocation(activity);
        ((MainActivity) getActivity()).getChatGroupMembers();
        ((MainActivity) getActivity()).setChangeDevices();
        LogUtil.e("HomeFrg 切换当前IMEI=" + currentDeviceInfo.getImei());

        if (currentDeviceInfo != null) {
            managerEntities = checkModelVersion(currentDeviceInfo);
            if (watchFunAdapter != null) {
                watchFunAdapter.refresh(currentDeviceInfo, managerEntities);
            }
            LogUtil.e("========2.0刷新功能列表=============");
        }
    }

    /**
     * 设备更新
     */
    public void refreshDevices() {
        // Empties the old list before replacing it with the presenter's current list.
        bindDevicesInfos.clear(); //删除之前缓存绑定设备
        bindDevicesInfos = txNewHomeFragPresenter.getDeviceList();  //获取最新绑定设备集合
        // No watches left: "has_bind" is cleared and every stored DeviceInfo row is deleted. A
        // null list returns without touching storage.
        if (bindDevicesInfos == null || bindDevicesInfos.size() == 0) {
            if (bindDevicesInfos != null && bindDevicesInfos.size() == 0) {   // 没有绑定的设备
                sp.putBoolean("has_bind", false);
                greenDaoManager.getSession().deleteAll(DeviceInfo.class);
            }
            return;
        }
        // Re-selects the current watch and then rebuilds the pager with it first.
        refreshDataCache(bindDevicesInfos);
        //如果有绑定的设备
        scrollToCurrentDevice();
    }

    /**
     * Writes currentDeviceInfo back into the cache, refreshes the popup rows with the given list,
     * and re-runs the full selection for the cached device.
     */
    private void refreshDataCache(List<DeviceInfo> DeviceInfos) {
        dataCache.setDevice(currentDeviceInfo);
        mocTypePopupWindow.refresh(DeviceInfos);
        requestCurrentDeviceMsg(dataCache.getDevice());
    }

    /**
     * Updates the avatar, nickname and battery from a device status response; each view is skipped
     * if it is not bound.
     */
    public void refreshCurrentDeviceStatus(DeviceMsgResponse msgResponse) {
        Log.e(TAG, "refreshCurrentDeviceStatus");
        if (ivHeader != null) {
            // An empty avatar URL, or one ending in default.jpg, uses the built-in head image; any
            // other URL goes through Picasso with that same image as placeholder and error.
            if (TextUtils.isEmpty(msgResponse.getAvator()) || msgResponse.getAvator().endsWith("default.jpg")) {
                ivHeader.setImageResource(R.drawable.ic_kid_head);
            } else {
                picasso.load(msgResponse.getAvator())
                        .placeholder(R.drawable.ic_kid_head)
                        .error(R.drawable.ic_kid_head)
                        .fit()
                        .into(ivHeader);
            }
        }

        if (tvNickName != null) {
            tvNickName.setText(msgResponse.getName());
        }

        setBatteryLevel(msgResponse.getBattery(), msgResponse.getMax_level(), msgResponse.getCurr_level());
    }


    public DeviceInfo getCurrentDeviceInfo() {
        return currentDeviceInfo;
    }

    public void setCurrentDeviceInfo(DeviceInfo currentDeviceInfo) {
        this.currentDeviceInfo = currentDeviceInfo;
    }


    /**
     * Reloads the bound watches and picks the current one, then hands over to refreshBindUI, which
     * reloads the list again and redraws.
     */
    public void updateDevices() {
        if (bindDevicesInfos != null) {
            bindDevicesInfos.clear(); //删除之前缓存绑定设备
        }
        bindDevicesInfos = txNewHomeFragPresenter.getDeviceList();
        if (bindDevicesInfos != null && bindDevicesInfos.size() != 0) {
            // A watch that onResume remembered in newDeviceImei becomes the stored default once it
            // shows up in the list; the field is then cleared so this happens once.
            for (DeviceInfo deviceInfo : bindDevicesInfos) {
                if (deviceInfo.getImei().equals(newDeviceImei)) {
                    sp.putString("default_imei", newDeviceImei);
                    newDeviceImei = null;
                }
            }
            // The current watch is the stored default if it is in the list, otherwise the first
            // watch.
            DeviceInfo info = findDefaultDeviceInfo(bindDevicesInfos);
            currentDeviceInfo = info == null ? bindDevicesInfos.get(0) : info;  //无默认设备时取首条
        }

        if (bindDevicesInfos != null) {
            for (DeviceInfo deviceInfo : bindDevicesInfos) {
                LogUtil.d(TAG, "设备：" + deviceInfo.toString());
            }
        }
        LogUtil.e("==============updateDevices==============");

        refreshBindUI();
    }

    /**
     * Reconciles the current watch with greenDAO and DataCache, then redraws either the bound
     * layout or the unbound one.
     */
    public void refreshBindUI() {
        bindDevicesInfos = txNewHomeFragPresenter.getDeviceList();
        if (bindDevicesInfos != null) {
            for (int i = 0; i < bindDevicesInfos.size(); i++) {
                LogUtil.d(TAG, bindDevicesInfos.get(i).toString());
            }
        }
        if (bindDevicesInfos != null) {
            for (DeviceInfo infoa : bindDevicesInfos) {
                LogUtil.d(TAG, "info：" + infoa.toString());
                if (currentDeviceInfo != null) {
                    if (infoa.getImei().equals(currentDeviceInfo.getImei())) {
                        LogUtil.d(TAG, "当前绑定设备：" + infoa.getImei());
                    }
                }
            }
        }
        // Everything below needs at least one bound watch; an empty or null list shows the unbound
        // layout.
        if (bindDevicesInfos != null && bindDevicesInfos.size() != 0) {
            boolean freash = false;
            // Falls back to the singleton when injection has not set the manager.
            if (greenDaoManager == null) {
                greenDaoManager = GreenDaoManager.getInstance();
            }

            // A current watch missing from the database is flagged as stale; one that is still
            // stored is replaced by its database copy and cached.
            if (currentDeviceInfo != null) {   //查询该设备在数据库中是否已经删除
                DeviceInfo DBdeviceInfo = greenDaoManager.getNewSession().getDeviceInfoDao().load(currentDeviceInfo.getImei());
                if (DBdeviceInfo == null) {
                    freash = true;
                } else {
                    currentDeviceInfo = DBdeviceInfo;
                    dataCache.updateDevice(currentDeviceInfo);        //device更新到缓存
                }
            }

            // A device held in DataCache wins, and its avatar is taken from the stored row when
            // there is one. Only when the cache holds no device does the stored default, or
            // failing that the first watch, replace a missing or stale current watch.
            if (dataCache != null && dataCache.getDevice() != null) {
                currentDeviceInfo = dataCache.getDevice();
                DeviceInfo localinfo = greenDaoManager.getSession().getDeviceInfoDao().load(dataCache.getDevice().getImei());
                if (localinfo == null) {
                    currentDeviceInfo.setAvator(dataCache.getDevice().getAvator());
                } else {
                    DeviceInfo tmpInfo = greenDaoManager.getSession().getDeviceInfoDao().load(dataCache.getDevice().getImei());
                    currentDeviceInfo.setAvator(tmpInfo.getAvator());
                }
            } else {
                if (currentDeviceInfo == null || freash) {    //不是上次默认设备
                    DeviceInfo info = findDefaultDeviceInfo(bindDevicesInfos);
                    currentDeviceInfo = info == null ? bindDevicesInfos.get(0) : info;  //无默认设备时取首条
                }
            }
            // From here on the choice is committed: the layout, the cache, "default_imei" and the
            // heart and temperature rows all follow currentDeviceInfo before the location is
            // requested and the pager is rebuilt.
            refreshBindDevicesLayout(true);
            dataCache.setDevice(currentDeviceInfo);
            sp.putString("default_imei", currentDeviceInfo.getImei());
            dataCache.updateDevice(currentDeviceInfo);        //device更新到缓存
            setSupportFunUi();
            //强制刷新
            txNewHomeFragPresenter.requestLastLocation(activity);

            ((MainActivity) activity).getChatGroupMembers();
            scrollToCurrentDevice();
        } else {
            refreshBindDevicesLayout(false);
        }
    }

    /**
     * Set by setUserVisibleHint; the pager's page-selected callback acts only while it is true.
     */
    private boolean mVisibleToUser;
    /** 新绑定、还没存进本地库的手表（AddWatchActivity 存下的默认 imei） */
    private String newDeviceImei;

    /**
     * When the fragment becomes visible it reloads the bound watches, refreshes the user, and
     * either shows the unbound layout or loads the cached watch's location and rebuilds the pager.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {

            if (txNewHomeFragPresenter != null) {
                List<DeviceInfo> infos = txNewHomeFragPresenter.getDeviceList();
                if (infos != null && !infos.isEmpty()) {
                    // Copies the presenter's list into the existing list object rather than
                    // replacing the reference.
                    bindDevicesInfos.clear();
                    bindDevicesInfos.addAll(infos);
                } else {
                    if (bindDevicesInfos != null) {
                        bindDevicesInfos.clear();
                    }
                    // With no bound watches the cached device is cleared, so the IMEI check below
                    // leads to the unbound layout.
                    dataCache.setDevice(null);     //无绑定手表设备清空缓存
                }
            }
            if (dataCache != null && dataCache.getUser() != null) {
                requestUserMsg();
            }
            if (dataCache != null) {
                // A cached device without an IMEI ends the refresh early with the unbound layout.
                if (dataCache.getDevice().getImei() == null) {
                    refreshBindDevicesLayout(false);
                    return;
                } else {
                    currentDeviceInfo = dataCache.getDevice();
                    if (currentDeviceInfo.getImei() != null) {
                        getLastLocation();
                    }
                }
            }
            refreshBindDevicesLayout(bindDevicesInfos != null && !bindDevicesInfos.isEmpty());
            scrollToCurrentDevice();
            LogUtil.e("=======1.0 HomeFrg setUserVisibleHint======");


        }

    }


    public void getLastLocation() {
        txNewHomeFragPresenter.requestLastLocation(activity);
    }

    //=======================Callback=========================================


    private void setHeartUI(String result, long timesec) {
    }

    private void setTempUI(String result, long timesec) {
    }

    /**
     * Re-reads the user from DataCache after a notification setting changes.
     */
    @Override
    public void refreshNotifyStatus() {
        userInfo = dataCache.getUser();
    }

    @Override
    public void countDownHeartTick(long millisU) {
        setHeartUI(lastHeart, millisU / 1000);
    }

    @Override
    public void countDownHeartFinish() {
        setHeartUI(lastHeart, 0);
    }


    @Override
    public void cmdGetHeartSuccess() {

    }

    @Override
    public void cmdGetTemperatureSuccess() {

    }


    /**
     * Runs on the UI thread. It turns the address text into a retry prompt and sets isReNet so the
     * next tap re-requests the location.
     */
    @Override
    public void doNoNetWork() {
        activity.runOnUiThread(() -> {
            if (tvLastAddress != null) {
                tvLastAddress.setText("请点击重新获取设备位置信息");
            }
            isReNet = true;
        });
    }

    /**
     * Shows the failure toast on the UI thread.
     */
    @Override
    public void setError() {
        activity.runOnUiThread(() -> Toast.makeText(activity, "请求失败", Toast.LENGTH_SHORT).show());
    }

    /**
     * 根据设备支持的功能生成功能列表
     */
    private List<FunctionBean> checkModelVersion(DeviceInfo deviceInfo) {
        // Passes the device's support flags to DeviceFunctionAdapter to get the rows the function
        // list shows.
        String deviceModel = deviceInfo.getModel();
        Log.d(TAG, deviceInfo.toString());
        // 1 only when the device type is 2, otherwise 0.
        int isDogVersion = deviceInfo.getDeviceType() == 2 ? 1 : 0;
        int supportWhiteList = deviceInfo.getSupportWhiteList();
        // Every argument is positional, so the order here must match getDeviceConfigList's
        // parameter order exactly.
        List<FunctionBean> configList = DeviceFunctionAdapter.getDeviceConfigList(
                deviceInfo.getSupportPhoto(),
                deviceInfo.getSupportVideoCall(),
                deviceInfo.getSupportFindDevice(),
                deviceInfo.getSupportStep(),
                deviceInfo.getSupportFlow(),
                deviceInfo.getSupportReward(),
                deviceInfo.getSupportRecharge(),
                deviceInfo.getSupportWiFi(),
                deviceInfo.getSupportTiming(),
                isDogVersion, supportWhiteList,
                deviceInfo.getSupportMonitor(),
                deviceInfo.getSupportAlarm(),
                deviceInfo.getSupportDisturb(),
                deviceInfo.getSupportSOS(),
                deviceInfo.getSupportFamily(),
                deviceInfo.getSupportHealthCode(),
                deviceInfo.getSupportBTAvoidLosing(),
                deviceInfo.getSupportHsCode(),
                deviceInfo.getSupportSchedul(),
                deviceInfo.getSupportHHT(),
                deviceInfo.getSupportDownDial(),
                deviceInfo.getSupportBlood(),
                deviceInfo.getSupportOxygen(),
                deviceInfo.getSupportStory());
        return configList;
    }


    /**
     * Clears the retry state and then draws status and location from the same response.
     */
    @Override
    public void setLastLocationSuccess(DeviceMsgResponse msgResponse) {
        isReNet = false;
        refreshCurrentDeviceStatus(msgResponse);
        setLastHeartAndTemp(msgResponse);
        setLocationUi(msgResponse);
    }

    /**
     * Stores the new battery value on the matching watch in bindDevicesInfos and refreshes the
     * pager cards so they redraw. A response for a watch not in the list changes nothing.
     */
    @Override
    public void onBatterySuccess(DeviceMsgResponse msgResponse) {
        if (msgResponse != null) {
            DeviceInfo info = getDeviceInfoByImei(msgResponse.getImei());
            if (info != null) {
                info.battery = msgResponse.getBattery();
                if (bindDevicesInfos != null && mViewPager != null) {
                    mViewPager.refreshData(bindDevicesInfos);
                }
            }
        }
    }

    /**
     * Linear search by IMEI that returns the first match, or null when there is none.
     */
    private DeviceInfo getDeviceInfoByImei(String imei) {
        for (DeviceInfo info : bindDevicesInfos) {
            if (info.getImei().equals(imei)) {
                return info;
            }
        }
        return null;
    }

    public void setLastHeartAndTemp(DeviceMsgResponse msgResponse) {
    }

    /**
     * With a null response the status views stay as they were, but the location area is still
     * reset: an "unknown location" prompt, a hidden time and the base-station icon.
     */
    @Override
    public void setLastLocationFailed(DeviceMsgResponse msgResponse) {
        if (msgResponse != null) {
            refreshCurrentDeviceStatus(msgResponse);
        }
        setLastHeartAndTemp(msgResponse);
        if (tvLastAddress != null) {
            tvLastAddress.setText("当前位置未知，点击进行定位");
        }
        if (tvLastTime != null) {
            tvLastTime.setVisibility(View.INVISIBLE);
        }
        if (ivLocationType != null) {
            ivLocationType.setImageResource(R.drawable.icon_home_base_station);
        }
    }


    /**
     * Marks the phone as bound so later add-watch taps go straight to the scanner, then opens the
     * QR scanner.
     */
    @Override
    public void bindPhoneSuccess() {
        ToastUtil.toastShort("绑定号码成功");
        bindPhoneStatus = 1;
        Intent intent = new Intent(activity, QrCodeActivity.class);
        intent.putExtra("BIND_WATCH", false);
        Jump2Activity(QrCodeActivity.class);
    }

    @Override
    public void bindPhoneError() {
        ToastUtil.toastShort("绑定号码失败");
    }

    /**
     * Decides the current watch when the screen returns, re-enables the buttons that taps
     * disabled, and rebuilds the pager around the chosen watch.
     */
    @SuppressLint("NewApi")
    @Override
    public void onResume() {
        super.onResume();
        LogUtil.e(TAG, getClass().getSimpleName() + "===========onResume==========");
        // If the cached device is still stored, the current watch is the stored default when
        // present, otherwise the cached device. If it is no longer stored, the default or the
        // first stored watch is used. Example: default_imei "B" with stored A and B selects B.
        if (dataCache != null) {
            if (checkDeviceExists(dataCache.getDevice())) {
                bindDevicesInfos = greenDaoManager.getNewSession().getDeviceInfoDao().loadAll();
                DeviceInfo info = findDefaultDeviceInfo(bindDevicesInfos);
                currentDeviceInfo = info == null ? dataCache.getDevice() : info;
                dataCache.setDevice(currentDeviceInfo);
                if (info != null) {
                    sp.putString("default_imei", currentDeviceInfo.getImei());
                } else {
                    // 新绑定的手表还没存下：首次布局选中的第一页会把旧手表写成默认，主页取到手表后再切过去
                    newDeviceImei = sp.getString("default_imei", "");
                }
            } else {
                // The cached device is gone from the database, so selection falls back to the
                // stored watches; with none stored, currentDeviceInfo keeps its previous value.
                bindDevicesInfos = greenDaoManager.getNewSession().getDeviceInfoDao().loadAll();
                if (!bindDevicesInfos.isEmpty()) {
                    DeviceInfo info = findDefaultDeviceInfo(bindDevicesInfos);
                    currentDeviceInfo = info == null ? bindDevicesInfos.get(0) : info;
                    dataCache.setDevice(currentDeviceInfo);
                    sp.putString("default_imei", currentDeviceInfo.getImei());
                }
            }
        } else {
            // Without a cache the presenter's list is used, with the same default-or-first rule.
            bindDevicesInfos = txNewHomeFragPresenter.getDeviceList();
            if (!bindDevicesInfos.isEmpty()) {
                DeviceInfo info = findDefaultDeviceInfo(bindDevicesInfos);
                currentDeviceInfo = info == null ? bindDevicesInfos.get(0) : info;
                dataCache.setDevice(currentDeviceInfo);
                sp.putString("default_imei", currentDeviceInfo.getImei());
            } else {
                LogUtil.e(TAG, "dataCache is NULL onResume");
            }
        }

        if (currentDeviceInfo != null) {
            LogUtil.e(TAG, "=====onResume cur imei = " + currentDeviceInfo.getImei());
        }

        // Undoes the setEnabled(false) calls made by the header, bind-button and add-watch taps.
        if (ivHeader != null) {
            ivHeader.setEnabled(true);
        }
        if (filletButton != null) {
            filletButton.setEnabled(true);
        }
        if (llAddWatch != null) {
            llAddWatch.setEnabled(true);
        }

        // Rebuilds the pager so the chosen watch is the first card.
        scrollToCurrentDevice();
    }

    /**
     * Returns the watch whose IMEI equals the stored "default_imei". It returns null when no
     * default is stored, the list is empty or nothing matches; the list itself must not be null.
     */
    private DeviceInfo findDefaultDeviceInfo(List<DeviceInfo> deviceInfos) {
        String default_imei = sp.getString("default_imei", "");
        DeviceInfo deviceInfo = null;
        if (!TextUtils.isEmpty(default_imei) && !deviceInfos.isEmpty()) {
            for (DeviceInfo info : deviceInfos) {
                if (info.getImei().equals(default_imei)) {
                    deviceInfo = info;
                    break;
                }
            }
        }

        Log.e(TAG, "Default Dev = " + (deviceInfo == null ? "" : deviceInfo.getImei()));
        return deviceInfo;
    }

    /**
     * Asks the presenter to refresh the user, then replaces userInfo with the stored row for the
     * cached user's openid, which is null if no row exists.
     */
    public void requestUserMsg() {
        //请求获取最新用户信息
        txNewHomeFragPresenter.requestUserInfo();
        UserInfo dbUser = greenDaoManager.getNewSession().getUserInfoDao().load(dataCache.getUser().getOpenid());
        userInfo = dbUser;
    }


    /**
     * A null device counts as absent; otherwise the IMEI is used as the greenDAO key in a fresh
     * session, and the method reports whether a row is stored.
     */
    private boolean checkDeviceExists(DeviceInfo deviceInfo) {
        if (deviceInfo == null) {
            return false;
        }
        DeviceInfo dbDevice = GreenDaoManager.getInstance().getNewSession().getDeviceInfoDao().load(deviceInfo.getImei());
        return dbDevice != null;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtil.d(TAG, "onDestroyView");
    }

    /**
     * Two-step phone binding. "Get code" stores the number and starts the OAuth token request,
     * which onOauthToken follows with the SMS request. "Confirm" binds only when all the checks
     * pass.
     */
    public void showBindPhoneDialog() {
        BindPhoneDialog2 dialog = new BindPhoneDialog2(getContext());
        // The code must have been issued (non-zero), the number must equal the one it was sent to,
        // and the entry must equal the code in decimal. Example: code 4821 accepts "4821" but not
        // "04821".
        dialog.setPositiveClick((phoned, checkCodeed, ghost) -> {
            //点击了确定
            if (checkCode != 0 && checkCodePhone != null && checkCodePhone.equals(phoned)
                    && checkCodeed.equals(String.valueOf(checkCode))) {
                txNewHomeFragPresenter.bindPhone(phoned);
                dialog.dismiss();
            } else {
                ToastUtil.toastLong("验证码不正确");
            }
        });
        // Requesting a code again for another number replaces checkCodePhone, so an older code no
        // longer matches that number.
        dialog.setCheckCodeClick(phone -> {
            //获取验证码
            checkCodePhone = phone;
            txNewHomeFragPresenter.getOauthToken();
        });
        dialog.showDialog();
    }


    //Oauth2.0的回调处理
    @Override
    public void onOauthToken(OauthTokenResponse response) {
        // errNo 0 means success: a local code is created and sent by SMS to checkCodePhone with
        // the returned access token; any other value asks the user to try again.
        if (response.getErrNo() == 0) {
            checkCode = txNewHomeFragPresenter.createCheckCode();
            txNewHomeFragPresenter.getCheckCode(response.getData().getAccessToken(), checkCodePhone, checkCode);
        } else {
            ToastUtil.toastLong("验证码获取失败,请重新获取！");
        }
    }

    //获取短信验证码的接口回调
    @Override
    public void onSmsCheckCode(SmsCheckCodeResponse response) {
        // On success the server's code replaces the locally created one, and that is the code
        // showBindPhoneDialog checks against.
        if (response.getErrNo() == 0) {
            checkCode = response.getData().getCheckCode();
            ToastUtil.toastLong("验证码获取成功！");
        } else {
            ToastUtil.toastLong("验证码获取失败,请重新获取！");
        }
    }

    public void setBindPhoneStatus(int bindPhoneStatus) {
        this.bindPhoneStatus = bindPhoneStatus;
    }

    /**
     * 刷新绑定设备布局
     *
     * @param show ：false 显示未绑定设备，true 展示绑定设备
     */
    public void refreshBindDevicesLayout(boolean show) {
        // The bound branch also hides the add/change controls for loginType 3 and rebuilds the
        // function list; the unbound branch only swaps which container is visible.
        if (show) {
            if (loginType == 3) {
                if (ivAddOrChangeBaby != null) {
                    ivAddOrChangeBaby.setVisibility(View.GONE);
                }
                if (llAddWatch != null) {
                    llAddWatch.setVisibility(View.GONE);
                }
            }

            if (rlUnBindView != null) {
                rlUnBindView.setVisibility(View.GONE);
            }
            if (llBindView != null) {
                llBindView.setVisibility(View.VISIBLE);
            }

//功能列表
            refreshDeviceFunList();

        } else {
            if (rlUnBindView != null) {
                rlUnBindView.setVisibility(View.VISIBLE);
            }
            if (llBindView != null) {
                llBindView.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Unregisters from EventBus to match the register call in onCreate.
     */
    @Override
    public void onDestroy() {
        LogUtil.d(TAG, "onDestroy");
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDeviceByEvent(ChangeBindDeviceEvent event) {
    }


    /**
     * Forgets the current watch when it is no longer stored in greenDAO.
     */
    public void unbindSelectDeviceInfo() {
        if (currentDeviceInfo != null) {
            if (!checkDeviceExists(currentDeviceInfo)) {
                currentDeviceInfo = null;
            }
        }
    }

    /**
     * Asks the presenter for the current watch's last location; the answer arrives in
     * setLastLocationSuccess or setLastLocationFailed.
     */
    public void refreshLocationMessage() {
        txNewHomeFragPresenter.requestLastLocation(activity);
    }

    @Override
    public void showLastHeart(TempOrHeartResponse heartResponse) {
    }

    @Override
    public void showLastTemperature(TempOrHeartResponse response) {

    }

    @Override
    public void setRejectStrangerCall(int state) {
    }

    /**
     * Shows the heart and temperature rows only for a watch whose matching support flag is
     * non-zero. Nothing happens without a view or a current watch.
     */
    private void setSupportFunUi() {
        View view = getView();
        if (view == null || currentDeviceInfo == null) {
            return;
        }
        // The runnable uses the watch that was current at this call, so when several calls queue
        // up before the layout pass, they run in order and the last one decides.
        DeviceInfo info = currentDeviceInfo;
        // 手表列表的翻页回调在布局过程中调用这里，布局中改的可见性不会再布局，所以等这次布局完再改
        view.post(() -> {
            view.findViewById(R.id.rl_heart_root).setVisibility(info.getSupportHeartRate() != 0 ? View.VISIBLE : View.GONE);
            view.findViewById(R.id.rl_temp_root).setVisibility(info.getSupportTemperature() != 0 ? View.VISIBLE : View.GONE);
        });
    }

    @Override
    public void showBannerAds(SlideShowResponse slideShowResponse) {
    }

    @Override
    public void getBannerFailed() {
    }

    /**
     * Opens a banner's link in AdWebActivity and reports the click id to the presenter, but only
     * when the URL passes the pattern check.
     */
    @Override
    public void OnBannerClick(int id) {
        SlideShowResponse.SlideshowBean bean = bannerAdLists.get(id);
        LogUtil.d("SlideshowBean", bean.toString());
        if (bean != null && bean.getUrl() != null) {
            Pattern urlPattern = Pattern.compile("^((https|http|)?:\\/\\/)[^\\s]+"); //正则筛选
            if (urlPattern.matcher(bean.getUrl()).matches()) {
                txNewHomeFragPresenter.calcBannerClick(Integer.toString(bean.getId()));

                Intent intent = new Intent(activity, AdWebActivity.class);
                intent.putExtra("adUrl", bean.getUrl());
                intent.putExtra("adTitle", bean.getTitle());
                activity.startActivity(intent);
            }
        }
    }

    /**
     * Only RESULT_OK from the set-phone request counts. A non-empty returned number is saved on
     * the current watch, written to greenDAO with insertOrReplace, and updated in the cache.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case BIND_DEVICE_PHONE_REQUEST:
                    if (data != null) {
                        String phone = data.getStringExtra("child_phone");
                        if (phone != null && !phone.equals("")) {
                            currentDeviceInfo.setPhone(phone);
                            greenDaoManager.getNewSession().getDeviceInfoDao().insertOrReplace(currentDeviceInfo);
                            dataCache.updateDevice(currentDeviceInfo);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Runs on the main thread and reloads the location only when the event's IMEI is the current
     * watch's.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefLocationTimeEvent(RefLocationTimeEvent event) {
        if (event.imei.equals(currentDeviceInfo.getImei())) {
            refreshLocationMessage();
        }
        Log.e(TAG, "Tx onRefLocationTimeEvent");
    }

    @Override
    public void hideProgress() {

    }


    @Override
    public void showShuttingDownDialog() {

    }


    /**
     * @param regeocodeResult 逆地理编码查询结果回调
     * @param i               返回结果的响应码，1000为成功
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // Any code other than 1000 leaves the address text unchanged; a success without a
        // formatted address shows the "unknown location" prompt.
        if (i == 1000 && tvLastAddress != null) {   // 回来时首页可能已关闭
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                    && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                RegeocodeAddress address = regeocodeResult.getRegeocodeAddress();
                address.getCity();
                String addString = address.getFormatAddress();
                tvLastAddress.setText(addString);
            } else {
                tvLastAddress.setText("当前位置未知，点击进行定位");
            }
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    /**
     * Maps the key of a tapped function row to its screen or action; a key not listed here does
     * nothing.
     */
    @Override
    public void onFunctionItemClick(String key) {
        switch (key) {
            case "PHONE_BOOK": {
                Jump2Activity(DeviceContactActivity.class);
            }
            break;

            case "HOME_PHONE_BOOK": {
                Jump2Activity(HomeContactActivity.class);
            }
            break;

            case "ALARM": {
                Jump2Activity(VoiceRemindActivity.class);
            }
            break;

            case "NO_DISIBLE": {
                Jump2Activity(NoDisturbActivity.class);
            }
            break;

            case "SOS": {
                Jump2Activity(SosNumberActivity.class);
            }
            break;

            case "VIDEO_CALL": {
                jumpVideoCall();
            }
            break;

            case "WATACH_DATA": {
                jumpWatchData();
            }
            break;

            case "FIND_DEVICE": {
                findDevice();
            }
            break;

            case "STEP": {
                Jump2Activity(StepActivity.class);
            }
            break;

            case "FUN_TIME_SHUT": {
                Jump2Activity(TimeShutDownActivity.class);
            }
            break;

            case "FUN_WATCH_WIFI": {
                Jump2Activity(WatchWifiSettingActivity.class);
            }
            break;

            case "FUN_STUDENT_INFO": {
                Jump2Activity(StudentDataActivity.class);
            }
            break;

            case "FUN_STUDENT_SCHEDULE": {
                Jump2Activity(CourseActivity.class);
            }
            break;
            case "FUN_NEW_QQH": {
                jumpHomeContract2();
            }
            break;
            case "FUN_COVID_19": {
                Jump2Activity(HealthCodeActivity.class);
            }
            break;
            case "FUN_BLE_ANTI_LOST": {
                Jump2Activity(BleAntiLostActivity.class);
            }
            break;
            case "FUN_APP_CONTROL": {
                Jump2Activity(AppControlListActivity.class);
            }
            break;
            case "FUN_HS_CODE": {
                Jump2Activity(HesuanActivity.class);
            }
            break;
            case "FUN_DIAL": {
                Jump2Activity(DialActivity.class);
            }
            break;
            case "FUN_BLOOD": {
                Jump2Activity(BloodPressureActivity.class);
            }
            break;
            case "FUN_OXYGEN": {
                Jump2Activity(BloodOxygenActivity.class);
            }
            break;
            case "FUN_LOC_MODEL": {
                Jump2Activity(LocationModeActivity.class);
            }
            break;
            case "FUN_REJECT_CALL": {
                showRefuseDialog();
            }
            break;
            case "FUN_REMOTE_SHUTDOWN": {
                shutDownRemoteDevice();
            }
            break;
            case "FUN_DEVICE_UNBIND": {
                showDeleteWarningDialog();
            }
            break;
            // Asks for confirmation before toggling the watch's dial pad.
            case "FUN_WATCH_DIAL":{
            	showSetWatchDialDialog();
            }break;
            // 以下和设置页打开同样的页面
            case "REMOTE_PHOTO": {
                startActivity(new Intent(activity, TakePhotoActivity.class).putExtra("fromMore", true));
            }
            break;
            case "TRAFFIC_FLOW": {
                startActivity(new Intent(activity, CheckTrafficActivity.class).putExtra("formMore", true));
            }
            break;
            case "LOVE_REWARD": {
                Jump2Activity(LoveRewardActivity.class);
            }
            break;
            case "FUN_RECHARGE": {
                Jump2Activity(TopUpActivity.class);
            }
            break;
            case "FUN_WHITE_CONTACT": {
                Jump2Activity(WhiteContactsActivity.class);
            }
            break;
            case "MONITOR_WATCH": {
                Jump2Activity(MonitorActivity.class);
            }
            break;
            case "FUN_VIP_SERVICE": {
                Jump2Activity(HHTVipServiceActivity.class);
            }
            break;
        }
    }


    /**
     * A switch value of 0 offers to enable the dial pad and sends 1; any other value offers to
     * disable it and sends 0. The presenter confirms through setDialSwitch.
     */
    private void showSetWatchDialDialog() {
        int dialOnOff = currentDeviceInfo.getOpDialSwitch();
        String dialTag = "拨号盘设置";
        String dialTip = "设备将会启用拨号盘，是否[确定]";
        if (dialOnOff!=0){
            dialTip = "设备将会禁用拨号盘，是否[确定]";
        }
        DialogUtils.showZybDialog(getActivity()
                , dialTag
                , dialTip
                ,(item)->{
                    txNewHomeFragPresenter.setDialSwitch(dialOnOff == 0?1:0);
                });

    }

    /**
     * Stores the confirmed switch on the current watch and rebuilds the function list so the row
     * shows the new state.
     */
    @Override
    public void setDialSwitch(int dialSwitch) {
        currentDeviceInfo.setOpDialSwitch(dialSwitch);
        refreshDeviceFunList();
    }

    /**
     * Sends the remote shutdown command only after the user confirms.
     */
    public void shutDownRemoteDevice() {

        DialogUtils.showZybDialog(getActivity()
                , R.string.device_msg_remote_shutdown
                , R.string.remote_shutdown_tip,
                (item) -> {
                    txNewHomeFragPresenter.shutDownRemoteDevice();
                });
    }

    /**
     * Confirms unbinding the cached watch. The warning text depends on the login type and on
     * whether the user's identity for this watch is "admin".
     */
    public void showDeleteWarningDialog() {
        List<DeviceInfo> deviceInfos = new ArrayList<>();
        // The cached device is first replaced by its stored row, so the identity check below uses
        // the stored value when one exists.
        if (dataCache != null && dataCache.getDevice() != null) {
            deviceInfos = greenDaoManager.getSession().getDeviceInfoDao().queryBuilder().where(DeviceInfoDao.Properties.Imei.eq(dataCache.getDevice().getImei())).list();
        }
        if (deviceInfos != null && deviceInfos.size() != 0) {
            dataCache.updateDevice(deviceInfos.get(0));
        }

        // A missing identity counts as non-admin.
        String identity = dataCache.getDevice().getIdentity();
        if (identity == null) {
            identity = "";
        }
        boolean isAdmin = identity.equals("admin");

        // Re-read from preferences at tap time; this local shadows the field set in onCreate.
        int loginType = PreferenceManager.getDefaultSharedPreferences(activity).getInt("LOGIN_TYPE", -1);

        String warning = "";
        String title = getString(R.string.device_msg_delete_device);
        // loginType 3 takes precedence over the admin check when choosing the warning.
        if (loginType == 3) {
            warning = "解除绑定后，设备将被恢复出厂设置，确认解除绑定吗？";
        } else if (isAdmin) {
            warning = getResources().getString(R.string.release_device_tip);
        } else {
            warning = getResources().getString(R.string.device_smg_final_device);
        }

        DialogUtils.showZybDialog(activity
                , title
                , warning
                , "确定"
                , "取消",
                new DialogUtils.OnDialogOkBottonClickListener() {
                    @Override
                    public void onOkBottonClick(String data) {
                        txNewHomeFragPresenter.deleteDevice(activity);
                    }
                }
                , 4);

    }

    /**
     * Opens the stranger-call setting and passes the current watch's reject option.
     */
    public void showRefuseDialog() {
        Intent intent = new Intent(getActivity(), CallRejectActivity.class);
        intent.putExtra("option", currentDeviceInfo.getOpRejectStrangeCall());
        startActivity(intent);
    }

    /**
     * Asks for confirmation before sending the find-device command.
     */
    private void findDevice() {
        DialogUtils.showZybDialog(activity
                , getString(R.string.find_device)
                , getString(R.string.find_device_tip)
                , "确定"
                , "取消",
                (content) -> {
                    doFindDevice();
                }
                , 5);
    }

    /**
     * Sends the find command with argument 1; showSuccessFind reports when it has been issued.
     */
    private void doFindDevice() {
        txNewHomeFragPresenter.findDevice(1);
    }

    /**
     * Opens the same settings page as a card tap, with the same extras.
     */
    private void jumpWatchData() {
        Intent intent = new Intent(activity, AddWatchActivity.class);
        intent.putExtra("imei", dataCache.getDevice().getImei());
        intent.putExtra("BIND_WATCH", false);
        intent.putExtra("device_type", (long) dataCache.getDevice().getDeviceType());
        startActivity(intent);
    }

    /**
     * Opens video calling for the cached device's IMEI.
     */
    public void jumpVideoCall() {
        Intent intent = new Intent(activity, VideoCallActivity.class);
        intent.putExtra("imei", dataCache.getDevice().getImei());
        startActivity(intent);
    }

    /**
     * Opens the family contacts page with the new_qqh flag set.
     */
    private void jumpHomeContract2() {
        Intent intent = new Intent(context, HomeContactActivity.class);
        intent.putExtra("new_qqh", true);
        context.startActivity(intent);
    }
}
