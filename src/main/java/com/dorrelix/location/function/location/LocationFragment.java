/*
 * Shows the selected watch on an AMap map and keeps a swipeable pager of all bound devices in step
 * with it. Locations come in through presenter callbacks such as drawUserMarker,
 * onLastLocationSuccess and setBattery, and through EventBus events for live positions, refresh
 * requests and device resets. Each drawn location starts a reverse geocode whose answer fills the
 * address text and the pager entry. imei, mDeviceInfo and deviceInfos track the current device
 * alongside DataCache and the GreenDao device table. mMarker, mCircle and mPointMarker are reused
 * overlays, set back to null whenever the map is cleared or the view is destroyed. A manual locate
 * clears lastLocation so that showLoading opens a dialog guarded by a 15-second timeout.
 */
package com.dorrelix.location.function.location;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorrelix.location.R;
import com.dorrelix.location.bean.BatteryResponse;
import com.dorrelix.location.bean.Locus;
import com.dorrelix.location.customview.MarkerInfoAdapter;
import com.dorrelix.location.dao.DaoManager;
import com.dorrelix.location.dao.DaoModule;
import com.dorrelix.location.function.location_correct.LocationCorrectActivity;
import com.dorrelix.location.function.offline.OfflineActivity;
import com.dorrelix.location.function.school_guardian.list.ChildWatchActivity;
import com.dorrelix.location.function.track.ShowLocusActivity;
import com.dorrelix.location.function.track.ShowShuomingActivity;
import com.dorrelix.location.rxfamily.RxFragProviderModule;
import com.dorrelix.location.utils.DateUtils;
import com.lk.baselibrary.utils.dialog.DialogUtils;
import com.dorrelix.location.utils.MapNaviUtils;
import com.dorrelix.location.utils.Regeocoder;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseFragment;
import com.lk.baselibrary.bean.ChangeBindDeviceEvent;
import com.lk.baselibrary.bean.DeviceMsgResponse;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.mqtt.event.MqttEvent;
import com.lk.baselibrary.mqtt.event.RefLocationTimeEvent;
import com.lk.baselibrary.mqtt.event.RefreshMsgEvent;
import com.lk.baselibrary.mqtt.event.ResetMessage;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.SpHelper;
import com.lk.baselibrary.utils.ToastUtil;
import com.lk.baselibrary.utils.dialog.LoadingDialog;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.utils.BannerUtils;
import com.zhpan.indicator.IndicatorView;

import dagger.internal.Preconditions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the contract view for LocationPresenter and as the listener for reverse geocoding,
 * marker taps and info-window taps; the drag callbacks are left empty.
 */
public class LocationFragment extends BaseFragment implements
        GeocodeSearch.OnGeocodeSearchListener,
        AMap.OnInfoWindowClickListener,
        AMap.OnMarkerClickListener, AMap.OnMarkerDragListener,
        LocationContract.View {
    /**
     * Filled by the Dagger component built in onCreate; setPresenter can also replace it.
     */
    @Inject
    LocationPresenter mPresenter;

    /**
     * Holds the device the screen is showing; switchDevice and setUserVisibleHint write to it, and
     * most other methods read the current IMEI from it.
     */
    @Inject
    DataCache mDataCache;
    /**
     * Source of deviceInfos; refresh falls back to GreenDaoManager.getInstance() if injection has
     * not filled this yet.
     */
    @Inject
    GreenDaoManager mGreenDaoManager;
    /**
     * Stays null if Regeocoder throws AMapException in initGeocodeSearch; reverse-geocode answers
     * arrive in onRegeocodeSearched.
     */
    private GeocodeSearch mGeocodeSearch;

    /**
     * Set to 2 on the timeout, error and failed-geocode paths, and to 1 when a live location for
     * the current device arrives.
     */
    private int msgType;

    /**
     * While true, showLoading does nothing, so last-location requests never open the loading
     * dialog; only getChildLocation sets it back to false.
     */
    private boolean lastLocation;

    private Circle mCircle;

    private View markerView;
    /**
     * refresh compares now minus getLocationTime with this window to decide whether to sync the
     * avatar from the database.
     */
    private final int timeDiffer = 120000;   //2*60*1000即2分钟的间隔
    /**
     * Portrait marker that addDevicePortraitMarker creates once and then moves or reskins;
     * onMarkerClick also replaces it with whatever marker was tapped.
     */
    private Marker mMarker;
    /**
     * Small dot marker drawn by addDeviceDotMarker just below the device position.
     */
    private Marker mPointMarker;
    /**
     * Wall-clock milliseconds at which drawUserMarker last ran, kept as a double.
     */
    private double getLocationTime;
    @BindView(R.id.rl_root_location)
    RelativeLayout rlRootLocation;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.ll_location_battery)
    LinearLayout llLocationBattery;
    @BindView(R.id.iv_location_battery)
    ImageView ivLocationBattery;
    @BindView(R.id.tv_location_battery)
    TextView tvLocationBattery;
    @BindView(R.id.iv_location_add)
    ImageView ivLocationAdd;
    @BindView(R.id.iv_location_subtract)
    ImageView ivLocationSubtract;
    @BindView(R.id.iv_loc_refresh)
    ImageView ivLocRefresh;

    @BindView(R.id.rl_location_tint)
    RelativeLayout rlLocationTint;
    @BindView(R.id.tv_location_msg)
    TextView tvLoactionMsg;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;

    @BindView(R.id.rl_location_data)
    RelativeLayout rlLocationData;
    @BindView(R.id.rl_location_msg)
    RelativeLayout rlLocationMsg;
    @BindView(R.id.tv_location_time)
    TextView tvLocationTime;
    @BindView(R.id.ll_location_time)
    LinearLayout llLocationTime;
    @BindView(R.id.iv_location_type)
    @Deprecated
    ImageView ivLocationType;
    @BindView(R.id.tv_location_type)
    TextView tvLocationType;
    @BindView(R.id.ll_map_nav)
    LinearLayout llMapNav;
    @BindView(R.id.tv_location_problem)
    @Deprecated
    TextView tvLocationProblem;

    @BindView(R.id.ll_card_location)
    CardView llCardLocation;
    @BindView(R.id.ll_card_rails)
    LinearLayout llCardRails;
    @BindView(R.id.ll_card_locus)
    LinearLayout llCardLocus;
    @BindView(R.id.ll_shuoming)
    LinearLayout llShuoming;

    //===============自定义views
    @BindView(R.id.tv_location_device)
    TextView tvLocationDevice;
    @BindView(R.id.tv_offline)
    TextView tvOffline;
    /**
     * Pager of device cards; page positions index straight into deviceInfos.
     */
    @BindView(R.id.view_pager2)
    BannerViewPager mViewPager;
    @BindView(R.id.indicator_view)
    IndicatorView indicatorView;
    @BindView(R.id.view_blank)
    @Deprecated
    View balnk_v;


    @BindString(R.string.module_location_loading)
    @Deprecated
    String mStrLoadingLocation;

    /**
     * Created lazily by loadingNow and set back to null only by the timeout runnable, so a dialog
     * is reused until a timeout fires.
     */
    protected LoadingDialog loadingDialog;
    private SpHelper sp;

    /**
     * Working value for the zoom buttons, read again from the camera before every step.
     */
    float currentZoom;
    /**
     * Read once in initMap from the map's limits and compared with on every zoom-button tap.
     */
    float maxZoomLevel;
    float minZoomLevel;

    /**
     * Icon for the dot marker and for the track markers of addMark, built from mLbsBitmap.
     */
    private BitmapDescriptor mLbsDescriptor;
    /**
     * Starts as the plain position icon; drawUserMarker and updateHeaderMarker replace it with a
     * bitmap rendered from the avatar view.
     */
    private BitmapDescriptor mPositionDescriptor;
    /**
     * Decoded in initMarkerResource and recycled in onDestroyView.
     */
    private Bitmap mLbsBitmap;
    private Bitmap mPositionBitmap;
    /**
     * Created in onCreate without a Looper argument, so it posts to the thread that ran onCreate;
     * it runs the loading timeout, and onDestroy removes everything queued on it.
     */
    private Handler mHandler;
    private Runnable runnable;
    /**
     * Set by getChildLocation; only when true does showLoadingMsg cancel the timeout and show the
     * failure dialog.
     */
    private boolean beginLocation = false;
    private ImageView image;
    /**
     * Five icons indexed 0 to 4, used by mode 4 with the level as index and by the mode-0
     * thresholds in getBatterys.
     */
    private int[] electrics4 = {R.drawable.icon_home_electricity_0, R.drawable.icon_home_electricity_25, R.drawable.icon_home_electricity_50, R.drawable.icon_home_electricity_75, R.drawable.icon_home_electricity_100};
    /**
     * Four icons indexed 0 to 3 for mode 3; getBatterys indexes it with the level as given, so a
     * level outside 0 to 3 throws ArrayIndexOutOfBoundsException.
     */
    private int[] electrics3 = {R.drawable.icon_home_electricity_0, R.drawable.icon_home_electricity_30, R.drawable.icon_home_electricity_60, R.drawable.icon_home_electricity_100};
    /**
     * Type of the last drawn location; when empty, onRegeocodeSearched picks the type icon from
     * the map type instead.
     */
    private String locationType;
    /**
     * Timestamp of the last drawn location, used for the time text and for the locTime of the
     * pager entry.
     */
    private double locationTime;
    /**
     * While true, drawUserMarker skips the avatar marker and onRegeocodeSearched ignores the
     * address.
     */
    private boolean isUserLocation;
    /**
     * IMEI the map is currently drawn for; refresh compares it with the cached device to detect a
     * device switch.
     */
    private String imei;

    private AMap mAMap;

    /**
     * Makes the failure dialog in showLoadingMsg appear at most once per manual locate;
     * getChildLocation resets it.
     */
    private boolean isFirstShow;
    /**
     * Set true by the first MqttEvent of any type; while true, tapping a marker does not start a
     * reverse geocode.
     */
    private boolean isSubLocation = false;
    private Animation mAnimation;
    private DeviceInfo mDeviceInfo;

    /**
     * Last drawn device position; navigation and resetLocation need it to be non-null, and it is
     * cleared on device change or reset.
     */
    private LatLng mDeviceLastPosition;
    /**
     * Pager data; the order matters because onPageSelected indexes it by position, and
     * setCurrentDeviceToTop keeps the current device at index 0.
     */
    private List<DeviceInfo> deviceInfos = new ArrayList<>();

    /**
     * Attaches an empty argument bundle; the fragment reads its device from DataCache rather than
     * from arguments.
     */
    public static LocationFragment newInstance() {
        Bundle bundle = new Bundle();
        LocationFragment fragment = new LocationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHandler = new Handler();
        sp = SpHelper.init(activity);
        // Injects mPresenter, mDataCache and mGreenDaoManager; this has to happen before the
        // mDataCache reads below.
        DaggerLocationComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .locationPresenterModule(new LocationPresenterModule(this))
                .rxFragProviderModule(new RxFragProviderModule(this))
                .daoModule(new DaoModule(DaoManager.getInstance().getDaoSession()))
                .build().inject(this);
        // Loading timeout that showLoading posts for 15 seconds; it drops the dialog reference so
        // the next loadingNow builds a new one, and removeCallbacks(this) cancels any other
        // pending copy.
        runnable = new Runnable() {
            @Override
            public void run() {
                msgType = 2;
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
                mHandler.removeCallbacks(this);
                tvLocationProblem.setVisibility(View.GONE);
            }
        };

        // The cache must already hold a device here; a null device would throw on getImei.
        imei = mDataCache.getDevice().getImei();
        mDeviceInfo = mDataCache.getDevice();
        LogUtil.e("qqqqq", "当前IMEI号:" + imei);
    }


    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView, so the subscriber methods, which touch
        // views, only receive events while the view exists.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.module_location_frag_location, container, false);
        return view;
    }




    /**
     * Rereads the device list, handles a device switch or refreshes the avatar, then asks for the
     * last location and rebuilds the pager with the current device first.
     */
    public void refresh() {
        if (mGreenDaoManager == null) {
            mGreenDaoManager = GreenDaoManager.getInstance();
        }
        // Replaces deviceInfos with a new list before the null checks, so the list is refreshed
        // even when the method returns early.
        deviceInfos = mGreenDaoManager.getSession().getDeviceInfoDao().queryBuilder().list();
        if (mDataCache == null) {
            return;
        }
        if (mDataCache.getDevice() == null) {
            return;
        }
        if (mPresenter == null) {
            return;
        }
        if (TextUtils.isEmpty(imei)) {
            imei = mDataCache.getDevice().getImei();
        }

        /// 切换设备后 移除曾经Marker
        if (!imei.equals(mDataCache.getDevice().getImei())) {
            // Removing the old device's marker makes the next addDevicePortraitMarker create a new
            // one for the new device.
            if (mAMap != null && mMarker != null) {
                mMarker.remove();
                mMarker = null;
            }
            // 切换设备
            imei = mDataCache.getDevice().getImei();
            mDeviceInfo = mDataCache.getDevice();
        } else {
            ///没切换设备界面才可以更新mDeviceInfo
            //这里如果是同一个设备刷新数据，只更新下头像
            double now = System.currentTimeMillis();
            // Example: a marker drawn at 1,000,000 ms and a refresh at 1,090,000 ms gives 90,000,
            // which is not above 120,000, so the avatar is synced; a refresh at 1,130,000 ms gives
            // 130,000 and skips it.
            if (!(now - getLocationTime > timeDiffer)) {
                if (deviceInfos != null && deviceInfos.size() > 0) {
                    for (int i = 0; i < deviceInfos.size(); i++) {
                        if (deviceInfos.get(i).getImei().equals(imei)) {
                            // The stored avatar must be non-null because equals is called on it;
                            // only the avatar string is copied, and other fields of mDeviceInfo
                            // stay as they are.
                            if (!deviceInfos.get(i).getAvator().equals(mDeviceInfo.getAvator())) {
                                mDeviceInfo.setAvator(deviceInfos.get(i).getAvator());
                            }
                        }
                    }
                }
            }
        }
        // Setting lastLocation after the request keeps later showLoading calls from opening the
        // dialog until getChildLocation clears it.
        mPresenter.getLastLocation2();
        lastLocation= true;
        scrollToCurrentDevice();
    }


    /**
     * balnk_v exists only once views are bound, hence the null check.
     */
    public void setView(boolean visiable) {
        if (balnk_v != null)
            if (visiable)
                balnk_v.setVisibility(View.VISIBLE);
            else
                balnk_v.setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Descriptors must exist before any marker is drawn. clear loads deviceInfos before
        // initDeviceList builds the pager from that list, the current device first.
        initMarkerResource();
        clear();
        // The last-location request fills the panel quickly, while LOCATION_HARDWARE asks the
        // presenter for a fresh live position.
        mPresenter.getLastLocation2();
        lastLocation= true;
        LOCATION_HARDWARE();
        initCardSize();
        if (!deviceInfos.isEmpty()) {
            setCurrentDeviceToTop(); // 翻页器的第 0 页是当前手表，选中它时不会切到别的手表
        }
        initDeviceList();
    }

    /**
     * Builds the banner pager over deviceInfos with looping, an indicator, page margins and no
     * autoplay; choosing a page switches the whole screen to that device.
     */
    private void initDeviceList() {
        DeviceListViewAdapter adapter = new DeviceListViewAdapter(getActivity());
        mViewPager.registerLifecycleObserver(getLifecycle())
                .setIndicatorSliderColor(getResources().getColor(R.color.c_999999), getResources().getColor(R.color.colorPrimary))
                .setIndicatorStyle(4)
                .setIndicatorSliderGap(BannerUtils.dp2px(4))
                .setIndicatorHeight(getResources().getDimensionPixelOffset(R.dimen.dp_4))
                .setIndicatorSliderWidth(getResources().getDimensionPixelOffset(R.dimen.dp_10), getResources().getDimensionPixelOffset(R.dimen.dp_10))
                .setAdapter(adapter)
                .setPageMargin(getResources().getDimensionPixelOffset(R.dimen.dp_16))
                .setRevealWidth(0, getResources().getDimensionPixelOffset(R.dimen.dp_8)).setIndicatorSlideMode(2)
                .setIndicatorSliderRadius(getResources().getDimensionPixelOffset(R.dimen.dp_4), getResources().getDimensionPixelOffset(R.dimen.dp_4))
                .setOnPageClickListener((clickedView, position) -> {
                    ///不开启点击就空方法写着
                }, true)
                .registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    }

                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                        // position is used directly as an index into deviceInfos, so the list
                        // handed to create or refreshData must be this same list, with the current
                        // device at index 0.
                        switchDevice(deviceInfos.get(position));
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        super.onPageScrollStateChanged(state);
                    }
                }).setCanLoop(true).setIndicatorView(indicatorView).setAutoPlay(false).create(deviceInfos);
        // The tapped position is not used; J2Setting always opens settings for the device in
        // DataCache.
        adapter.setOnItemClickListener((view, pos) -> {
            J2Setting();
        });
    }

    /**
     * Starts the settings screen by class name inside this package, passing the current IMEI,
     * BIND_WATCH false and the device type widened to long.
     */
    private void J2Setting() {
        Intent intent = new Intent();
        intent.setClassName(getActivity().getPackageName(),"com.midezo.deviceinfo.activity.equipment_data.AddWatchActivity");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra("imei", mDataCache.getDevice().getImei());
        intent.putExtra("BIND_WATCH",false);
        intent.putExtra("device_type", (long)mDataCache.getDevice().getDeviceType());
        startActivity(intent);
    }

    /**
     * Reloads the row by IMEI so the freshest stored copy becomes current, saves it as
     * default_imei, puts it in the cache, then changeDevices clears the map and asks for its last
     * location. The row must exist, because a null load would throw on getImei. The offline label
     * follows the online status of the pager copy.
     */
    private void switchDevice(DeviceInfo deviceInfo) {
        DeviceInfo device = GreenDaoManager.getInstance().getSession().getDeviceInfoDao().load(deviceInfo.getImei());;
        sp.putString("default_imei", deviceInfo.getImei());
        mDeviceInfo = device;
        mDataCache.setDevice(mDeviceInfo);
        imei = mDeviceInfo.getImei();
        LogUtil.e("LocFrg switchDevice IMEI=" + mDeviceInfo.getImei());
        LogUtil.e("切换设备请求最后一次定位");
        changeDevices();
        if (deviceInfo.getOnlineStatus() == 0)
            tvOffline.setVisibility(View.VISIBLE);
        else
            tvOffline.setVisibility(View.GONE);
    }

    // 滚动到当前设备项
    private void scrollToCurrentDevice() {
        // Single device: no neighbour reveal and no side margins. Several devices: an 8 dp margin
        // and reveal so the next card peeks in. The cast assumes the pager sits in a LinearLayout.
        if (mViewPager == null)
            return;
        if (mDeviceInfo == null || deviceInfos == null)
            return;
        setCurrentDeviceToTop();
        if (deviceInfos.size() <= 1) {
            mViewPager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.dp_16))
                    .setRevealWidth(0, 0).create(deviceInfos);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mViewPager.getLayoutParams();
            lp.leftMargin = 0;
            lp.rightMargin = 0;
        } else {

            mViewPager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.dp_8))
                    .setRevealWidth(0, getResources().getDimensionPixelOffset(R.dimen.dp_8))
                    .create(deviceInfos);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mViewPager.getLayoutParams();
            lp.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dp_8);
            lp.rightMargin = 0;
        }
        // Called after create so the rebuilt pager runs without the default page animation.
        mViewPager.removeDefaultPageTransformer();
    }

    /**
     * Rebinds the existing pages to the fields changed in place in deviceInfos, without rebuilding
     * or reordering them.
     */
    private void refreshViewPager() {
        if (mViewPager == null)
            return;
        if (mDeviceInfo != null && deviceInfos != null)
            mViewPager.refreshData(deviceInfos);
    }

    /**
     * Example: [A, B, C] with B current becomes [B, A, C]; if B is missing, [A, C] becomes [B, A,
     * C]. The first matching entry is removed from the old list and replaced by the mDeviceInfo
     * object itself. Breaking right after the remove keeps the for-each loop from hitting a
     * ConcurrentModificationException.
     */
    private void setCurrentDeviceToTop() {
        List<DeviceInfo> dataList = new ArrayList<>();
        dataList.add(0, mDeviceInfo);
        for (DeviceInfo info : deviceInfos) {
            if (info.getImei().equals(mDeviceInfo.getImei())) {
                deviceInfos.remove(info);
                break;
            }
        }
        if (!dataList.isEmpty() && deviceInfos.size() != 0)
            dataList.addAll(1, deviceInfos);
        deviceInfos = dataList;
    }

    /**
     * 获取条目索引
     */
    private int findDevPos(DeviceInfo mDeviceInfo, List<DeviceInfo> deviceInfos) {
        /// 设备列表中找到当前设备的位置
        for (int i = 0; i < deviceInfos.size(); i++) {
            if (deviceInfos.get(i).getImei().equals(mDeviceInfo.getImei())) {
                return i;
            }
        }
        // Index 0 is also the current-device slot after setCurrentDeviceToTop.
        return 0;
    }



    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
    }

    /**
     * The safe-area card is shown only when the device reports supportSafeArea == 1; the cached
     * device must be non-null.
     */
    private void adapterSafeArea() {
        if (mDataCache == null)
            return;
        if (mDataCache.getDevice().getSupportSafeArea() == 1) {
            llCardRails.setVisibility(View.VISIBLE);
        } else {
            llCardRails.setVisibility(View.GONE);
        }
    }

    private void adapterNavigator() {
    }

    private void initCardSize() {
    }

    /**
     * Asks the presenter for a live location of the current device.
     */
    private void LOCATION_HARDWARE() {
        mPresenter.getDeviceLocation();
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The presenter retries the live location whatever the grant results were.
        mPresenter.getDeviceLocation();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Refills the list in place rather than replacing it, then hides the blank view; views must
     * already be bound.
     */
    private void clear() {
        deviceInfos.clear();
        deviceInfos.addAll(mGreenDaoManager.getSession().getDeviceInfoDao().queryBuilder().list());
        LogUtil.i("deviceInfos", deviceInfos.size() + "");
        balnk_v.setVisibility(View.GONE);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The geocoder and the map exist before the presenter starts, so its first callbacks can
        // draw and reverse-geocode.
        initGeocodeSearch();
        initMap();
        mPresenter.start();
    }

    /**
     * Decoded on every view creation because onDestroyView recycles the previous bitmaps.
     */
    private void initMarkerResource() {
        mLbsBitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.icon_dot_rail);
        mLbsDescriptor = BitmapDescriptorFactory.fromBitmap(mLbsBitmap);
        mPositionBitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.module_location_position);
        mPositionDescriptor = BitmapDescriptorFactory.fromBitmap(mPositionBitmap);
    }


    /**
     * The anchor at (0.5, 1.0) puts the bottom centre of the icon on the point; returns null when
     * there is no map or no position.
     */
    private Marker drawMarkerOnMap(LatLng latLng, Bitmap bitmap) {
        if (mAMap == null || latLng == null) {
            return null;
        }
        Marker marker = mAMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 1.0f)
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap)));
        return marker;
    }

    private void initGeocodeSearch() {
        try {
            // Regeocoder may return null, and the listener is only attached when a searcher
            // exists.
            mGeocodeSearch = Regeocoder.newGeocodeSearch(getContext());
            if (mGeocodeSearch != null)
                mGeocodeSearch.setOnGeocodeSearchListener(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    private void initMap() {
        // The map comes from the child SupportMapFragment in the layout; the built-in zoom
        // controls are turned off because the add and subtract buttons handle zoom.
        mAMap = ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map_fragment)).getMap();
        mAMap.getUiSettings().setZoomControlsEnabled(false);
        mAMap.setInfoWindowAdapter(new MarkerInfoAdapter());
        mAMap.setOnMarkerClickListener(this);
        mAMap.setOnInfoWindowClickListener(this);
        mAMap.showIndoorMap(true); // 显示室内图
        // The limits are cached once for the zoom buttons.
        maxZoomLevel = mAMap.getMaxZoomLevel();
        minZoomLevel = mAMap.getMinZoomLevel();
        mAMap.setMapCustomEnable(true);
        setMapCustomStyleFile(activity);
    }

    /**
     * Info-window adapter that inflates the baby-marker layout for every window and supplies no
     * separate contents view.
     */
    public class MyMarkerInfoAdapter implements AMap.InfoWindowAdapter {

        public MyMarkerInfoAdapter() {
        }

        // 自定义infowindow窗口
        @Override
        public View getInfoWindow(Marker marker) {
            View infoWindow = null;
            infoWindow = LayoutInflater.from(getActivity()).inflate(R.layout.location_baby_marker, null, false);
            return infoWindow;
        }

        /**
         * 监听自定义infowindow窗口的infocontents事件回调
         */
        @Override
        public View getInfoContents(Marker marker) {
            return null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // The bitmaps are recycled with the view; initMarkerResource decodes new ones when the
        // view is created again.
        if (mPositionBitmap != null) {
            mPositionBitmap.recycle();
        }
        if (mLbsBitmap != null) {
            mLbsBitmap.recycle();
        }
        // The overlays belong to the old map. They are drawn again on the new one.
        mCircle = null;
        mMarker = null;
        mPointMarker = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pending loading timeout so it cannot touch views after destruction, then lets
        // the presenter release its location client.
        mHandler.removeCallbacksAndMessages(null);
        mPresenter.destroyLocationClient();
    }

    @Override
    public void onMarkerDrag(Marker marker) {
    }

    @Override
    public void onMarkerDragEnd(Marker marker) {
    }

    @Override
    public void onMarkerDragStart(Marker marker) {
    }

    @Override
    public void setPresenter(@NonNull LocationContract.Presenter presenter) {
        // Preconditions.checkNotNull throws NullPointerException on null, and the cast requires a
        // LocationPresenter.
        mPresenter = (LocationPresenter) Preconditions.checkNotNull(presenter);
    }

    /**
     * Copies the asset style.data into the app's internal files directory, replacing any earlier
     * copy, then points the map's custom style at that file. The asset is read in one read call
     * into a buffer sized by available().
     */
    private void setMapCustomStyleFile(Context context) {
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        String filePath = null;
        try {
            inputStream = context.getAssets().open("style.data");
            byte[] b = new byte[inputStream.available()];
            inputStream.read(b);

            // filePath is set only after the asset has been read; the style path below is built
            // from it.
            filePath = context.getFilesDir().getAbsolutePath();
            File file = new File(filePath + "/style.data");
            LogUtil.d("files", file.getAbsolutePath());
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            outputStream = new FileOutputStream(file);
            outputStream.write(b);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null)
                    inputStream.close();

                if (outputStream != null)
                    outputStream.close();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // 这里指定本地的样式文件
        mAMap.setCustomMapStylePath(filePath + "/style.data");
        mAMap.showMapText(true);
    }


    /**
     * 显示轨迹
     */
    @Override
    @Deprecated
    public void showLocus(List<Locus> loci) {
        // An empty list returns at once; otherwise the camera goes to the first point at zoom 14
        // and each point gets its own marker.
        if (loci.size() == 0)
            return;
        Locus locus = loci.get(0);
        LatLng latLng = new LatLng(locus.getLat(), locus.getLon());
        setMapCamera(latLng, 14);
        for (Locus l : loci) {
            addMark(l);
        }
    }

    /**
     * 地图聚集到目标点（目标点在地图中央）
     */
    @Override
    public void setMapCamera(LatLng latLng, float zoom) {
        // moveCamera jumps without animation.
        mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
    }

    private void addDeviceDotMarker(LatLng latLng) {
        // Example: a device at 30.0000, 120.0000 puts the dot at 29.9991, 120.00009, about 100 m
        // south and slightly east.
        LatLng dotLatLng = new LatLng(latLng.latitude - 0.0009, latLng.longitude + 0.00009);
        // Created once and then moved; onDestroyView clears the reference so a new map gets a new
        // dot.
        if (mPointMarker == null) {
            mPointMarker = mAMap.addMarker(new MarkerOptions().icon(mLbsDescriptor).position(dotLatLng));
        } else {
            mPointMarker.setIcon(mLbsDescriptor);
            mPointMarker.setPosition(dotLatLng);
        }
    }

    // 画用户设备头像
    private void addDevicePortraitMarker(LatLng latlng, String title, String snippet) {
        // Created on first use and then reskinned and moved, so only one portrait marker is kept
        // per device.
        if (mMarker == null) {
            mMarker = mAMap.addMarker(new MarkerOptions().
                    icon(mPositionDescriptor).title(title).snippet(snippet).position(latlng));
        } else {
            mMarker.setIcon(mPositionDescriptor);
            mMarker.setTitle(title);
            mMarker.setSnippet(snippet);
            mMarker.setPosition(latlng);
        }
    }

    /**
     * 添加轨迹标记
     */
    @Deprecated
    private void addMark(Locus locus) {
        // The title is the formatted stamp and the snippet is the loading string.
        String time = DateUtils.stamp2Time(locus.getStamp());
        LatLng latLng = new LatLng(locus.getLat(), locus.getLon());
        mAMap.addMarker(new MarkerOptions().icon(mLbsDescriptor).title(time).snippet(mStrLoadingLocation).position(latLng));
    }


    @Override
    public void drawUserMarker(LatLng latLng, int accuracy, String locationType, String address) {
        // Uses the current time as the location time.
        drawUserMarker(latLng, accuracy, locationType, DateUtils.getStampOfCurrentTime(), address);
    }



    @Override
    @SuppressLint({"NewApi", "CheckResult"})
    public void drawUserMarker(LatLng latLng, int accuracy, String locationType, double locationTime, String address) {
        this.mDeviceLastPosition = latLng;   //设备最后位置记录其中
        rlLocationTint.setVisibility(View.GONE);
        this.locationType = locationType;
        /**
         * 更新圆圈时间和刷新的头像
         */
        this.getLocationTime = System.currentTimeMillis();
        this.locationTime = locationTime;


        String title;
        // Example: type "GPS" gives a type label, "GPS", a newline and the formatted time; an
        // empty type gives only the time.
        if (TextUtils.isEmpty(locationType)) {
            //没有定位类型
            title = DateUtils.stamp2Time(locationTime);
        } else {
            //带定位类型
            title = "定位类型:" + locationType + "\n" + DateUtils.stamp2Time(locationTime);
        }

        /**
         * 画头像图标 头像图片
         */
        if (!isUserLocation) {
            // The avatar marker is drawn only if the current IMEI is found in deviceInfos; if it
            // is missing, no portrait marker is drawn for this location.
            for (int i = 0; i < deviceInfos.size(); i++) {
                DeviceInfo deviceInfo = deviceInfos.get(i);
                if (deviceInfo.getImei().equals(imei)) {
                    /**
                     * 使用头像
                     */
                    String avator = deviceInfo.getAvator();
                    String finalHead;
                    LogUtil.d("deviceInfo", "avator:" + avator);
                    // A new marker view is inflated on each call, and the map icon is rendered
                    // from it after the image is set.
                    final View mView = LayoutInflater.from(getActivity())
                            .inflate(R.layout.location_baby_marker, null, false);
                    image = mView.findViewById(R.id.position_header_iv);
                    String sex = mDataCache.getDevice().getSex();
                    final String title1 = title;
                    int defaultHead;
                    // sex must be non-null since equals is called on it; either branch loads the
                    // avatar URL with ic_kid_head as placeholder and error image.
                    if (sex.equals("boy")) {
                        finalHead = avator;
                        defaultHead = R.drawable.ic_kid_head;
                    } else {
                        finalHead = avator;
                        defaultHead = R.drawable.ic_kid_head;
                    }

                    RequestOptions requestOptions = new RequestOptions();
                    // Requests a 150 by 150 pixel image and caches every variant on disk.
                    requestOptions.error(defaultHead)
                            .placeholder(defaultHead).override(150, 150).diskCacheStrategy(DiskCacheStrategy.ALL);
                    // The callbacks capture latLng and title1, so a slow load still places the
                    // marker at the position given to this call.
                    Glide.with(context).load(finalHead).apply(requestOptions).into(new ImageViewTarget<Drawable>(image) {

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            // On failure the default head is drawn into the view first, so the
                            // marker still appears with the fallback image.
                            getView().setImageResource(defaultHead);
                            mPositionDescriptor = BitmapDescriptorFactory.fromView(mView);
                            addDevicePortraitMarker(latLng, title1, mStrLoadingLocation);
                        }

                        // Left empty because onResourceReady and onLoadFailed set the image
                        // themselves before rendering the view into the marker icon.
                        @Override
                        protected void setResource(@Nullable Drawable resource) {

                        }

                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            super.onResourceReady(resource, transition);
                            getView().setImageDrawable(resource);
                            mPositionDescriptor = BitmapDescriptorFactory.fromView(mView);
                            addDevicePortraitMarker(latLng, title1, mStrLoadingLocation);
                        }
                    });
                }
            }
        }


        // Example: accuracy -1 becomes 0, giving a zero-radius circle instead of a negative
        // radius.
        if (accuracy < 0) {
            accuracy = 0;
        }

        // Created once and then moved; changeDevices and onDestroyView set it back to null so a
        // cleared or new map gets a new circle.
        if (mCircle == null) {
            //所要画的圆的属性
            mCircle = mAMap.addCircle(new CircleOptions().center(latLng)
                    .radius(accuracy).fillColor(getResources().getColor(R.color.c_radius_circle_bg))
                    .strokeWidth(0));
        } else {
            mCircle.setCenter(latLng);
            mCircle.setRadius(accuracy);
        }

        // Only WIFI, GPS and LBS change the icon; any other non-empty type updates the text but
        // keeps the previous icon.
        if (!TextUtils.isEmpty(locationType)) {
            if (locationType.equals("WIFI")) {
                ivLocationType.setImageResource(R.drawable.icon_wifi);
            } else if (locationType.equals("GPS")) {
                ivLocationType.setImageResource(R.drawable.icon_positioning_g);
            } else if (locationType.equals("LBS")) {
                ivLocationType.setImageResource(R.drawable.icon_base_station);
            }
            tvLocationType.setText(locationType);
        }
        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        // Looks up the address within 200 m of the point in AMap coordinates; the answer arrives
        // in onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
        Regeocoder.getFromLocationAsyn(mGeocodeSearch, query, this);
        tvLocationTime.setText(DateUtils.getNewLocationMsgCenterTime(this.locationTime));

        progressBar.setVisibility(View.GONE);
    }

    @SuppressLint("CheckResult")
    public void updateHeaderMarker() {
        String avator = mDataCache.getDevice().getAvator();
        String finalHead;
        LogUtil.d("deviceInfo", "avator:" + avator);
        final View mView = LayoutInflater.from(getActivity())
                .inflate(R.layout.location_baby_marker, null, false);
        image = mView.findViewById(R.id.position_header_iv);
        String sex = mDataCache.getDevice().getSex();
        int defaultHead;
        if (sex.equals("boy")) {
            finalHead = avator;
            defaultHead = R.drawable.ic_kid_head;
        } else {
            finalHead = avator;
            defaultHead = R.drawable.ic_kid_head;
        }
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.error(defaultHead)
                .placeholder(defaultHead).override(150, 150).diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(finalHead).apply(requestOptions).into(new ImageViewTarget<Drawable>(image) {
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
            }

            @Override
            protected void setResource(@Nullable Drawable resource) {

            }

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                super.onResourceReady(resource, transition);
                getView().setImageDrawable(resource);
                mPositionDescriptor = BitmapDescriptorFactory.fromView(mView);
                if (mMarker != null) {
                    mMarker.setIcon(mPositionDescriptor);
                }
            }
        });
    }

    @Override
    @Deprecated
    public void getBatterySuccess(BatteryResponse batteryResponse) {
        // The battery panel is driven by setBattery; this callback only hides the progress bar.
        batteryResponse.getBattery();
        batteryResponse.getMax_level();
        batteryResponse.getCurr_level();
        progressBar.setVisibility(View.GONE);
    }


    @Override
    public void getDeviceLocationError() {
        // The message text is set but its view is hidden; msgType 2 marks the failed state.
        tvLocationProblem.setText("当前位置未知，请确保设备开机且能够联网，再点击定位按钮进行定位");
        progressBar.setVisibility(View.GONE);
        msgType = 2;
        tvLocationProblem.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        // Example: a manual locate at t = 0 with no live position by t = 15 s lets the runnable
        // close the dialog. A second call before then posts a second runnable, which the first
        // one's removeCallbacks(this) cancels.
        if (!lastLocation) {
            mHandler.postDelayed(runnable, 15000);
            loadingNow();
        }

    }

    public void loadingNow() {
        // The existing dialog is reused until the timeout runnable sets it back to null.
        if (loadingDialog == null)
            loadingDialog = new LoadingDialog(context);
        loadingDialog.setText(R.string.module_location_location_now);
        tvLocationProblem.setText(R.string.module_location_location_now);
        tvLocationProblem.setVisibility(View.GONE);
        loadingDialog.show();
    }

    @Override
    public void onLocationSuccess(String msg) {
        // A successful locate command only starts the wait; the position arrives later through
        // showNowLocation.
        showLoading();
    }


    @Override
    public void showLoadingMsg(String msg) {
        // Stops the spinner and dialog, then compares msg verbatim with the presenter's timeout
        // string. For any other message during a manual locate it cancels the timeout and shows
        // the failure dialog once.
        LogUtil.d("Chenmsg", msg);
        if (ivLocRefresh != null)
            ivLocRefresh.clearAnimation();
        dismissLoding();
        if (msg.equals("请求超时，请稍后再试")) {
            tvLocationProblem.setText("当前位置未知，请确保设备开机且能够联网，再点击定位按钮进行定位");
        } else if (beginLocation) {
            mHandler.removeCallbacks(runnable);
            if (!isFirstShow) {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(() -> DialogUtils.showTextDialog(activity, "定位失败,当前设备可能关机、欠费、或处于弱信号环境"));
                }
                isFirstShow = true;
            }
            msgType = 2;
        }
        // For last-location responses the message panel is hidden as well.
        if (lastLocation) {
            rlLocationMsg.setVisibility(View.GONE);
        }
        tvLocationProblem.setVisibility(View.GONE);
    }

    @Override
    public void dismissLoding() {
        progressBar.setVisibility(View.GONE);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        if (ivLocRefresh != null) {
            ivLocRefresh.clearAnimation();
        }
    }

    @Override
    @SuppressLint("NewApi")
    public void setBattery(int battery, int mode, int level) {
        // The data panel becomes visible on the first battery report.
        rlLocationData.setVisibility(View.VISIBLE);
        getBatterys(battery, mode, level);
    }

    /**
     * 更新切换设备后的
     * deviceInfos中的电量和小部分地址
     * 然后更新viewpager的item
     */
    @Override
    public void onLastLocationSuccess(DeviceMsgResponse deviceMsgResponse) {
        // 更新deviceInfos的电量，位置信息，然后更新viewpager
        DeviceInfo deviceInfoByImei = getDeviceInfoByImei(deviceMsgResponse.getImei());
        // Battery, type icon, time and address are updated only when the last location carries an
        // id; otherwise only the battery changes. An IMEI that is not in deviceInfos changes
        // nothing but the offline label.
        if (deviceMsgResponse.getLastLocation() != null
                && deviceMsgResponse.getLastLocation().getId() != null) {
            if (deviceInfoByImei != null) {
                deviceInfoByImei.battery = deviceMsgResponse.getBattery();
                deviceInfoByImei.locTypeResId = getLocTypeResId(deviceMsgResponse
                        .getLastLocation().getLoc_type());
                deviceInfoByImei.locTime = DateUtils.getNewLocationMsgCenterTime(
                        deviceMsgResponse.getLastLocation().getTimestamp());
                deviceInfoByImei.address = deviceMsgResponse.getLastLocation().getAddress();
            }
        } else {
            if (deviceInfoByImei != null) {
                deviceInfoByImei.battery = deviceMsgResponse.getBattery();
            }
        }

        // 设备在线或离线
        if (tvOffline != null) {
            // Online status 0 shows the offline label.
            tvOffline.setVisibility(deviceMsgResponse.getOnlineStatus() == 0 ? View.VISIBLE : View.GONE);
        }
        // The fields set above are on objects inside deviceInfos, so rebinding shows them.
        refreshViewPager();
    }

    /**
     * Example: "LBS" gives the base icon, "GPS" the GPS icon, and anything else, null included,
     * the WIFI icon; the constant-first equals makes null safe here.
     */
    private int getLocTypeResId(String locType) {
        if ("LBS".equals(locType)) {
            return R.mipmap.icon_loc_base;
        } else if ("GPS".equals(locType)) {
            return R.mipmap.icon_loc_gps;
        }
        return R.mipmap.icon_loc_wifi;
    }

    /**
     * Linear scan returning the first match, or null when the IMEI is not listed.
     */
    private DeviceInfo getDeviceInfoByImei(String imei) {
        for (DeviceInfo deviceInfo : deviceInfos) {
            if (deviceInfo.getImei().equals(imei)) {
                return deviceInfo;
            }
        }
        return null;
    }


    /**
     * 点 marker 触发
     */
    @Override
    public boolean onMarkerClick(Marker clickedMarker) {
        // The tapped marker becomes mMarker, so the next addDevicePortraitMarker moves and reskins
        // that marker.
        mMarker = clickedMarker;
        LatLng position = clickedMarker.getPosition();
        // Reverse geocoding on tap happens only until the first MqttEvent arrives.
        if (!isSubLocation) {
            LatLonPoint latLonPoint = new LatLonPoint(position.latitude, position.longitude);
            RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
            Regeocoder.getFromLocationAsyn(mGeocodeSearch, query, this);
        }
        //返回 true 则表示接口已响应事件，否则返回false
        return true;
    }

    /**
     * 点 Info window 触发
     */
    @Override
    public void onInfoWindowClick(Marker marker) {
        // Tapping the info window just closes it.
        marker.hideInfoWindow();
    }


    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        // Only reverse lookups are issued here, so forward results are ignored.
        return;
    }


    @Override
    @SuppressLint("NewApi")
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        if (tvLoactionMsg == null) {
            return; // 回来时定位页已关闭
        }
        // 1000 is the search success code in the AMap services library; 1802 and 1804 only set
        // msgType, and any other code just hides the progress bar.
        if (i == 1000) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                    && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null && !isUserLocation) {
                if (TextUtils.isEmpty(locationType)) {
                    // With no location type the icon is picked from the map type: 1 gives the GPS
                    // icon, 5 the WIFI icon and any other value the base-station icon.
                    int mapType = mAMap.getMapType();
                    if (mapType == 1) {
                        ivLocationType.setImageResource(R.drawable.icon_positioning_g);
                    } else if (mapType == 5) {
                        ivLocationType.setImageResource(R.drawable.icon_wifi);
                    } else {
                        ivLocationType.setImageResource(R.drawable.icon_base_station);
                    }
                }
                String formatAddress = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                tvLoactionMsg.setText(formatAddress);
                tvLocationTime.setText(DateUtils.getNewLocationMsgCenterTime(this.locationTime));
                // The address and time are written both into mDeviceInfo and into the matching
                // pager entry, and the pager is rebound only when that entry exists.
                if (mDeviceInfo != null) {
                    mDeviceInfo.locTime = DateUtils.getNewLocationMsgCenterTime(locationTime);
                    mDeviceInfo.address = formatAddress;
                    DeviceInfo deviceInfo = getDeviceInfoByImei(mDeviceInfo.getImei());
                    if (deviceInfo != null) {
                        deviceInfo.locTime = DateUtils.getNewLocationMsgCenterTime(locationTime);
                        deviceInfo.address = formatAddress;
                        mViewPager.refreshData(deviceInfos);
                    }
                }

            }

        } else if (i == 1804 || i == 1802) {
            if (!isUserLocation) {
                msgType = 2;
            }
        }
        progressBar.setVisibility(View.GONE);
    }

    @OnClick(R.id.ll_card_rails)
    void jump2RailsList() {
        Intent intent = new Intent(getContext(), ChildWatchActivity.class);
        // The presenter's IMEI is passed on as INTENT_IMEI.
        intent.putExtra("INTENT_IMEI", mPresenter.getImei());
        startActivity(intent);
    }

    @OnClick(R.id.ll_card_locus)
    void jump2LocusList() {
        Intent intent = new Intent(getContext(), ShowLocusActivity.class);
        intent.putExtra("INTENT_IMEI", mPresenter.getImei());
        startActivity(intent);
    }

    @OnClick(R.id.ll_shuoming)
    void  jump2ShuomingList(){
        Intent intent = new Intent(getContext(), ShowShuomingActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.ll_card_correct)
    void jump2MapConnect() {
        startActivity(new Intent(getContext(), LocationCorrectActivity.class));
    }

    @OnClick(R.id.tv_offline)
    void jump2Offline() {
        startActivity(new Intent(getContext(), OfflineActivity.class));
    }

    @OnClick(R.id.ll_map_nav)
    void jump2MapNav() {
        // Two options map to positions 0 and 1; any other position only shows a toast.
        String[] strings = new String[]{"高德地图", "百度地图"};
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.module_location_navigator, null);
        RecyclerView recyclerView = view.findViewById(R.id.bs_rv);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        NavigatorAdapter navigatorAdapter = new NavigatorAdapter(getActivity(), strings);
        navigatorAdapter.setItemClickListener(pos -> {
            bottomSheetDialog.dismiss();
            String content = tvLoactionMsg.getText().toString();

            // Navigation needs a known position and an address text that is neither empty nor the
            // unknown-position message set by getDeviceLocationError.
            if (mDeviceLastPosition != null && !TextUtils.isEmpty(content)
                    && !"当前位置未知，请确保设备开机且能够联网，再点击定位按钮进行定位".equals(content)) {
                switch (pos) {
                    case 0:
                        //                    高德地图
                        if (MapNaviUtils.isGdMapInstalled()) {
                            // The destination is the device's last position, labelled with the
                            // address text.
                            MapNaviUtils.openGaoDeNavi(
                                    getActivity(), 0, 0,
                                    null, mDeviceLastPosition.latitude,
                                    mDeviceLastPosition.longitude,
                                    content
                            );
                        } else {
                            ToastUtil.toastLong("您还未安装高德地图！");
                            // When the app is missing, a toast appears and a dialog offers its
                            // download page through an ACTION_VIEW intent.
                            new AlertDialog.Builder(getActivity()).setMessage("下载高德地图？")
                                    .setPositiveButton("下载", (dialog, which) -> {
                                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://www.autonavi.com/")));
                                    }).setNegativeButton(R.string.cancel, null).show();
                        }
                        break;
                    case 1:
                        //                    百度地图
                        if (MapNaviUtils.isBaiduMapInstalled()) {
                            MapNaviUtils.openBaiDuNavi(
                                    getActivity(), 0, 0,
                                    null, mDeviceLastPosition.latitude,
                                    mDeviceLastPosition.longitude,
                                    content

                            );
                        } else {
                            ToastUtil.toastLong("您还未安装百度地图！");
                            new AlertDialog.Builder(getActivity()).setMessage("下载百度地图？").setNegativeButton("取消", null)
                                    .setPositiveButton("下载", (dialog, which) -> {
                                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://map.baidu" +
                                                ".com/zt/client/index/")));
                                    }).show();
                        }
                        break;
                    default:
                        ToastUtil.toastShort(getActivity(), "请先安装腾讯地图");
                        break;
                }
            } else {
                ToastUtil.toastLong("设备未定位，请先获取设备位置");
            }
        });
        recyclerView.setAdapter(navigatorAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.HORIZONTAL));
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.show();
    }

    @OnClick(R.id.iv_location_add)
    void setLocationGradeAdd() {
        // Example: zoom 17.5 with a maximum of 19 becomes 18.5; at 19 only the toast is shown.
        currentZoom = mAMap.getCameraPosition().zoom;
        if (currentZoom < maxZoomLevel) {
            currentZoom++;
            mAMap.moveCamera(CameraUpdateFactory.zoomTo(currentZoom));
        } else {
            ToastUtil.toastShort("当前显示已是最高等级");
        }
    }

    @OnClick(R.id.iv_location_subtract)
    void setLocationGradeReduction() {
        currentZoom = mAMap.getCameraPosition().zoom;
        // Example: zoom 4.5 with a minimum of 3 becomes 3.5; at 3 only the toast is shown.
        if (currentZoom > minZoomLevel) {
            currentZoom--;
            mAMap.moveCamera(CameraUpdateFactory.zoomTo(currentZoom));
        } else {
            ToastUtil.toastShort("当前显示已是最小等级");
        }
    }

    @OnClick(R.id.ll_card_location)
    void getUserLocation() {
    }

    @OnClick(R.id.ll_card_refresh)
    void getChildLocation() {
        // lastLocation is cleared before showLoading, so a manual locate always gets the dialog
        // and the 15 s timeout, the first one after a last-location request included.
        lastLocation = false;
        showLoading();
        // Resetting isFirstShow lets a failure show its dialog again, and beginLocation turns on
        // that failure path in showLoadingMsg.
        isFirstShow = false;
        isUserLocation = false;
        beginLocation = true;
        mPresenter.getDeviceLocation();
        // The refresh icon spins until dismissLoding or showLoadingMsg clears its animation.
        mAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotaterepeat);
        ivLocRefresh.startAnimation(mAnimation);
    }

    //    使地图飞向设备所在位置
    @OnClick(R.id.iv_location)
    void resetLocation() {
        // Does nothing until a location has been drawn.
        if (mDeviceLastPosition != null && mAMap != null) {
            setMapCamera(mDeviceLastPosition, 14);
        }
    }

    @Deprecated
    private SpannableString getSpannableString(String address) {
        // Example: address "Main St" (7 characters) gives a span from index 7 to the end,
        // colouring the space and the time.
        SpannableString spannableString = new SpannableString(address + " " + DateUtils.getNewLocationMsgCenterTime(locationTime));
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#3aa0f5"));
        spannableString.setSpan(colorSpan, address.length(), spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showNowLocation(MqttEvent mqttEvent) {
        // Set before the type check, so an MqttEvent of any type turns off reverse geocoding on
        // marker tap.
        isSubLocation = true;
        if (!"deviceNowLocation".equals(mqttEvent.getType())) {
            return;
        }
        //如果当前设备的id和定位上报的id一致
        if (imei.equals(mqttEvent.getImei())) {
            // A live position for the shown device closes the dialog, cancels the timeout, centres
            // the map at zoom 14 and draws with the reported radius.
            dismissLoding();
            mHandler.removeCallbacks(runnable);
            LatLng pos = new LatLng(mqttEvent.getLat(), mqttEvent.getLon());
            setMapCamera(pos, 14);
            // The four-argument overload stamps the current time, not a time from the event.
            drawUserMarker(pos, mqttEvent.getRadius(), mqttEvent.getLoc_type(), mqttEvent.getAddress());
            //拉一次服务器的刷新
            mPresenter.getLastLocation2();
            msgType = 1;
            mDeviceLastPosition = pos;
        }

        isUserLocation = false;
        tvLocationProblem.setVisibility(View.GONE);
    }

    //刷新当前设备的最后一次定位
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefLocationTimeEvent(RefLocationTimeEvent event) {
        // Only the shown device triggers a new last-location request.
        if (imei != null && imei.equals(event.imei)) {
            mPresenter.getLastLocation2();
        }
        Log.e("TAG", "onRefLocationTimeEvent");
    }

    /**
     * 移除被重置的设备并刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(ResetMessage resetMessage) {
        // Removes the reset device from the pager list, deletes its stored row, then refresh
        // rebuilds the list from the database and reorders the pager.
        DeviceInfo deviceInfo = null;
        isUserLocation = false;
        int i = 0;
        for (; i < deviceInfos.size(); i++) {
            if (deviceInfos.get(i).getImei().equals(resetMessage.getmImei())) {
                deviceInfo = deviceInfos.get(i);
                deviceInfos.remove(i);
            }
        }
        if (deviceInfo != null) {
            mGreenDaoManager.getSession().getDeviceInfoDao().delete(deviceInfo);
        }
        refresh();
        // Cleared after refresh so navigation and recentring wait for a new location.
        mDeviceLastPosition = null;   //切换设备后mDeviceLastPosition 置空
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(RefreshMsgEvent refreshMsgEvent) {
        // A refresh message only updates the avatar on the existing marker.
        updateHeaderMarker();  //刷新头像
    }

    public void setIsSubLocation(boolean isSublocation) {
        this.isSubLocation = isSublocation;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDeviceHeader(ChangeBindDeviceEvent changeBindDeviceEvent) {
        // Reloads the current device from the database into the cache, then rebinds the pager.
        if (changeBindDeviceEvent.isChange()) {
            DeviceInfo device = mGreenDaoManager.getSession().getDeviceInfoDao().load(mDataCache.getDevice().getImei());
            if (device != null) {
                mDataCache.updateDevice(device);
            }
            refreshViewPager();
        }
    }


    /**
     * Example for mode 0: battery 60 picks electrics4[3], 10 picks electrics4[1], and 0 or below
     * picks electrics4[0]. Modes 4 and 3 index by level instead, any other mode keeps the previous
     * icon, and the text always shows the battery percentage.
     */
    private void getBatterys(int battery, int mode, int level) {
        if (ivLocationBattery == null)
            return;
        if (mode == 0) {
            if (battery > 80) {
                ivLocationBattery.setImageResource(electrics4[4]);
            } else if (battery > 50) {
                ivLocationBattery.setImageResource(electrics4[3]);
            } else if (battery > 15) {
                ivLocationBattery.setImageResource(electrics4[2]);
            } else if (battery > 0) {
                ivLocationBattery.setImageResource(electrics4[1]);
            } else {
                ivLocationBattery.setImageResource(electrics4[0]);
            }
        }
        if (mode == 4) {
            ivLocationBattery.setImageResource(electrics4[level]);
        } else if (mode == 3) {
            ivLocationBattery.setImageResource(electrics3[level]);
        }
        tvLocationBattery.setText(battery + "%");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // On becoming visible, reloads the current device, asks for its last location, rereads the
        // list and reorders the pager. The stored row must exist, because info.getOnlineStatus is
        // called on it.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isAdded()) {
            // info and mDeviceInfo both refer to the freshly loaded row.
            DeviceInfo info = mDeviceInfo = GreenDaoManager.getInstance().getSession().getDeviceInfoDao()
                    .load(mDataCache.getDevice().getImei());
            mDataCache.setDevice(mDeviceInfo);

            if (mDataCache != null) {
                Log.d("RequestData", " LocFrg setUserVisibleHint 请求最后一次定位");
                if (mDataCache.getDevice() != null
                        && mDataCache.getDevice().getImei() != null) {
                    mPresenter.getLastLocation2();
                }
            }

            imei = mDataCache.getDevice().getImei();
            Log.e("CurrentDevice", "Location currDevice:" + mDataCache.getDevice().getImei());
            deviceInfos = mGreenDaoManager.getSession().getDeviceInfoDao().queryBuilder().list();
            if (info.getOnlineStatus() == 0)
                tvOffline.setVisibility(View.VISIBLE);
            else
                tvOffline.setVisibility(View.GONE);

            initTitleBar();
            scrollToCurrentDevice();
        }
    }

    private void initTitleBar() {
        // Shows the current device name in white.
        tvLocationDevice.setText(mDataCache.getDevice().getName());
        tvLocationDevice.setTextColor(getResources().getColor(R.color.white));
    }


    ///重置当前显示点和轨迹的函数
    public void changeDevices() {

        // clear also takes away the markers, so mMarker is removed and set to null below and
        // addDevicePortraitMarker draws a new one.
        if (mAMap != null) {
            mAMap.clear();
            mCircle = null;   // clear() 已移除圆圈，下次定位重新画
        }
        if (mMarker != null) {
            mMarker.remove();
            mMarker = null;
        }
        if (mPresenter != null) {
            // Asks for the new device's last location so the cleared map is filled again.
            mPresenter.getLastLocation2();
        }
        // Cleared so navigation and recentring wait for the new device's position.
        mDeviceLastPosition = null;
    }
}
