/*
 * Drives a fragment view for a watch device: most methods read the user's openid and access token,
 * and often the current device's IMEI and vendor, from the shared DataCache, send one HomeNetApi
 * request and report the outcome through TxNewFragView callbacks on the main thread. Most requests
 * run on an I/O scheduler with a 10-second timeout per attempt and two retries. Successful
 * responses also write through to GreenDAO tables and DataCache. Device removal then picks another
 * stored device or clears the cached session, and may post an EventBus event. DataCache must
 * already hold a user, and a device for the device calls, because those getters are dereferenced
 * unchecked.
 */
package com.syronix.iot.watch.fragments.new_homefragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.dorrelix.mine.rxfamily.RxHelper;
import com.google.gson.Gson;
import com.midezo.adddevice.base.BaseSubscriber;
import com.midezo.adddevice.rxretrofit.response.OauthTokenResponse;
import com.midezo.deviceinfo.rxretrofit.response.SmsCheckCodeResponse;
import com.midezo.deviceinfo.rxretrofit.ResponseSubscriber;
import com.midezo.deviceinfo.rxretrofit.response.UserInfoResponse;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.bean.ChangeBindDeviceEvent;
import com.lk.baselibrary.bean.ChangeUnBindEvent;
import com.lk.baselibrary.bean.DeviceMsgResponse;
import com.lk.baselibrary.bean.TempOrHeartResponse;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.lk.baselibrary.dao.gen.UserInfoDao;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.MD5;
import com.lk.baselibrary.utils.NetWorkUtil;
import com.lk.baselibrary.utils.SpHelper;
import com.lk.baselibrary.utils.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.syronix.iot.watch.R;
import com.syronix.iot.watch.base.HomeBasePresent;
import com.syronix.iot.watch.bean.SlideShowResponse;
import com.syronix.iot.watch.net.HomeNetApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;
import java.security.SecureRandom;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class TxNewHomeFragPresenter extends HomeBasePresent<TxNewHomeFragContract.TxNewFragView, FragmentEvent>
        implements TxNewHomeFragContract.TxNewFragPresenter {

    /**
     * Shared in-memory session; supplies the credentials and device identifiers for every request
     * and is updated when a device is changed, reset or unbound.
     */
    private DataCache dataCache;
    /**
     * Kept separately from the base class so callbacks can reach the contract's callbacks
     * directly; several callbacks check it for null before use.
     */
    private TxNewHomeFragContract.TxNewFragView view;
    private UserInfoDao userInfoDao;
    /**
     * The constructor parameter of the same name shadows this field and is never stored, so it
     * starts null and is filled lazily from GreenDaoManager.getInstance() in requestLastLocation.
     */
    private GreenDaoManager greenDaoManager;
    private HomeNetApi homeNetApi;

    /**
     * Session taken once at construction; used for device and user writes, unlike getDeviceList
     * and requestLastLocation, which fetch a session from GreenDaoManager at call time.
     */
    private DaoSession mDaoSession;
    /**
     * Created lazily in resetWatch on first use and reused afterwards; deleteDevice builds its own
     * local SpHelper instead.
     */
    private SpHelper sp;

    @Inject
    public TxNewHomeFragPresenter(TxNewHomeFragContract.TxNewFragView view, LifecycleProvider<FragmentEvent> lifecycleProvider, HomeNetApi userNetApi, DataCache dataCache, GreenDaoManager greenDaoManager) {
        super(view, lifecycleProvider, userNetApi, dataCache);
        this.view = view;
        this.homeNetApi = userNetApi;
        this.dataCache = dataCache;
        this.mDaoSession = greenDaoManager.getSession();
        userInfoDao = greenDaoManager.getSession().getUserInfoDao();
    }

    @SuppressLint("CheckResult")
    @Override
    public void requestLastLocation(Context context) {
        // With no connection the request is skipped and the view gets doNoNetWork at once, the
        // same callback used for socket timeouts below.
        if (NetWorkUtil.isNetConnected(context)) {
            // The timeout comes before retry, so each of up to three attempts (the first plus two
            // retries) gets its own 10-second limit.
            homeNetApi.queryDeviceMsg(dataCache.getDevice().getImei(), dataCache.getUser().getOpenid(), dataCache.getUser().getAccesstoken())
                    .subscribeOn(Schedulers.io())
                    .timeout(10L, TimeUnit.SECONDS)
                    .retry(2L)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResponseSubscriber<DeviceMsgResponse>() {
                        @Override
                        public void onSuccess(DeviceMsgResponse deviceInfoIndexResponse) {


                            // The cached device is refreshed with the profile fields from the
                            // response and saved through a fresh GreenDAO session, then put back
                            // into DataCache so later reads see the new name, phone, sex and
                            // avatar.
                            DeviceInfo deviceInfo = dataCache.getDevice();
                            if (deviceInfo != null) {

                                deviceInfo.setSex(deviceInfoIndexResponse.getSex());
                                deviceInfo.setPhone(deviceInfoIndexResponse.getPhone());
                                deviceInfo.setName(deviceInfoIndexResponse.getName());
                                deviceInfo.setAvator(deviceInfoIndexResponse.getAvator());
                                if (greenDaoManager == null) {
                                    greenDaoManager = GreenDaoManager.getInstance();
                                }
                                greenDaoManager.getNewSession().getDeviceInfoDao().save(deviceInfo);
                                dataCache.setDevice(deviceInfo);
                            }
                            // A null last location chooses the failure callback, but the battery
                            // callback below runs in both cases, because the same response carries
                            // the battery data.
                            if (deviceInfoIndexResponse.getLastLocation() != null) {
                                view.setLastLocationSuccess(deviceInfoIndexResponse);
                            } else {
                                view.setLastLocationFailed(deviceInfoIndexResponse);
                            }
                            view.onBatterySuccess(deviceInfoIndexResponse);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Only a socket-level timeout maps to the no-network callback; the
                            // timeout operator above signals a
                            // java.util.concurrent.TimeoutException, which goes to the else branch
                            // with setError and the base handling.
                            if (e instanceof SocketTimeoutException) {
                                view.doNoNetWork();
                            } else {
                                view.setError();
                                super.onError(e);
                            }
                        }

                        @Override
                        public void onFailure(DeviceMsgResponse deviceInfoIndexResponse) {
                            super.onFailure(deviceInfoIndexResponse);
                        }
                    });
        } else {
            view.doNoNetWork();
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void call(Activity activity, String phone) {
        // RxPermissions emits true only if CALL_PHONE is granted; the empty-number check is made
        // only after a grant, so a denial always shows the permission toast whatever the number.
        new RxPermissions(activity)
                .request(Manifest.permission.CALL_PHONE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            if (TextUtils.isEmpty(phone)) {
                                ToastUtil.toastShort(R.string.please_set_watchphone);
                                return;
                            }
                            // ACTION_CALL places the call directly rather than opening the dialer,
                            // which is why the runtime permission is requested first; "tel:" +
                            // phone builds the URI, e.g. 13800000000 becomes tel:13800000000.
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_CALL);
                            intent.setData(Uri.parse("tel:" + phone));
                            activity.startActivity(intent);
                        } else {
                            ToastUtil.toastShort(activity.getString(R.string.please_open_permission, activity.getString(R.string.call_permission)));
                        }
                    }
                });
    }

    @Override
    public void bindPhone(String phone) {
        // Runs on a new thread rather than the I/O pool; the openid is passed for both of the
        // first two parameters.
        homeNetApi.bindThreeLoginPhone(dataCache.getUser().getOpenid(), dataCache.getUser().getOpenid(), dataCache.getUser().getAccesstoken(), phone)
                .subscribeOn(Schedulers.newThread())
                .timeout(10L, TimeUnit.SECONDS)
                .retry(2L)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // The phone is written into the cached user before saving; insertOrReplace
                        // returns the row id, and only a non-zero id counts as success, so a row
                        // id of 0 would report bindPhoneError even though the server accepted the
                        // number.
                        dataCache.getUser().setPhone(phone);
                        long status = userInfoDao.insertOrReplace(dataCache.getUser());
                        if (status != 0) {
                            view.bindPhoneSuccess();
                        } else {
                            view.bindPhoneError();
                        }
                    }


                    @Override
                    public void onFailure(BaseResponse response) {
                        super.onFailure(response);
                        view.bindPhoneError();
                    }
                });
    }

    /**
     * 获取广告栏数据
     */
    @Override
    public void requestBannerAds() {
        // Thread switching here comes from RxHelper.io_main() instead of explicit
        // subscribeOn/observeOn.
        homeNetApi.requestBannerAds(dataCache.getUser().getOpenid(), dataCache.getUser().getAccesstoken())
                .timeout(10L, TimeUnit.SECONDS)
                .retry(2L)
                .compose(RxHelper.io_main())
                .subscribe(new ResponseSubscriber<SlideShowResponse>() {
                    @Override
                    public void onSuccess(SlideShowResponse response) {
                        // A successful response with a null or empty slideshow list is treated the
                        // same as a failed request, so the view only receives showBannerAds with
                        // at least one item.
                        if (response.getSlideshow() == null || response.getSlideshow().size() == 0) {
                            view.getBannerFailed();
                        } else {
                            view.showBannerAds(response);
                        }
                    }

                    @Override
                    public void onFailure(SlideShowResponse bannerResponse) {
                        super.onFailure(bannerResponse);
                        view.getBannerFailed();
                    }
                });
    }

    @Override
    public void requestUserInfo() {
        homeNetApi.getUserInfo(dataCache.getUser().getOpenid(), dataCache.getUser().getAccesstoken())
                .subscribeOn(Schedulers.io())
                .timeout(10L, TimeUnit.SECONDS)
                .retry(2L)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<UserInfoResponse>() {
                    @Override
                    public void onSuccess(UserInfoResponse userInfoResponse) {
                        // The credentials passed are the ones already cached, so setUserData keeps
                        // the stored token and updates only the profile fields from the response
                        // before the view refreshes its notification state.
                        setUserData(userInfoResponse, dataCache.getUser().getOpenid(), dataCache.getUser().getAccesstoken());
                        view.refreshNotifyStatus();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onFailure(UserInfoResponse response) {
                        super.onFailure(response);
                    }
                });
    }


    @Override
    public List<DeviceInfo> getDeviceList() {
        // Reads every stored device through the singleton manager's session at call time rather
        // than the session captured in the constructor.
        return GreenDaoManager.getInstance().getSession().getDeviceInfoDao().loadAll();
    }

    @Override
    public void calcBannerClick(String id) {
        // Fire-and-forget report of a banner tap by id: every outcome is only logged and the view
        // is never notified.
        homeNetApi.submitBannerCount(dataCache.getUser().getOpenid(), dataCache.getUser().getAccesstoken(), id)
                .subscribeOn(Schedulers.io())
                .timeout(10L, TimeUnit.SECONDS)
                .retry(2L)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        LogUtil.d("bannerCount", "banner点击提交成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtil.d("bannerCount", "banner点击提交错误" + e.getMessage());
                    }

                    @Override
                    public void onFailure(BaseResponse response) {
                        super.onFailure(response);
                        LogUtil.d("bannerCount", "banner点击提交失败" + response.getMsg());
                    }
                });
    }

    @Override
    public void queryLastTemperature(String vendor) {
        // Same endpoint as queryLastHeart; the vendor argument is the only input the caller
        // controls, and the two methods differ only in which view callback receives the response.
        homeNetApi.getLastHeartOrTemperature(dataCache.getDevice().getImei(), dataCache.getUser().getOpenid(), dataCache.getUser().getAccesstoken(), vendor)
                .subscribeOn(Schedulers.io())
                .timeout(10L, TimeUnit.SECONDS)
                .retry(2L)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<TempOrHeartResponse>() {
                    @Override
                    public void onSuccess(TempOrHeartResponse tempOrHeartResponse) {
                        if (view != null) {
                            view.showLastTemperature(tempOrHeartResponse);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onFailure(TempOrHeartResponse response) {
                        super.onFailure(response);
                    }
                });
    }

    @Override
    public void queryLastHeart(String vendor) {
        // Identical request to queryLastTemperature, routed to showLastHeart instead.
        homeNetApi.getLastHeartOrTemperature(dataCache.getDevice().getImei(), dataCache.getUser().getOpenid(), dataCache.getUser().getAccesstoken(), vendor)
                .subscribeOn(Schedulers.io())
                .timeout(10L, TimeUnit.SECONDS)
                .retry(2L)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<TempOrHeartResponse>() {
                    @Override
                    public void onSuccess(TempOrHeartResponse tempOrHeartResponse) {
                        if (view != null) {
                            view.showLastHeart(tempOrHeartResponse);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onFailure(TempOrHeartResponse response) {
                        super.onFailure(response);
                    }
                });


    }

    @Override
    public void cmdGetTemperature(String vendor) {
        // Sends the fixed "-1" as the last argument; success only confirms the command was
        // accepted, and the reading itself comes later through queryLastTemperature.
        homeNetApi.cmdGetHeartOrTemperature(dataCache.getDevice().getImei(), dataCache.getUser().getOpenid(), dataCache.getUser().getAccesstoken(), vendor, "-1")
                .subscribeOn(Schedulers.io())
                .timeout(10L, TimeUnit.SECONDS)
                .retry(2L)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<TempOrHeartResponse>() {
                    @Override
                    public void onSuccess(TempOrHeartResponse tempOrHeartResponse) {
                        if (view != null) {
                            view.cmdGetTemperatureSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onFailure(TempOrHeartResponse response) {
                        super.onFailure(response);
                    }
                });
    }

    @Override
    public void cmdGetHeart(String vendor) {
        // Same call and arguments as cmdGetTemperature; only the success callback differs.
        homeNetApi.cmdGetHeartOrTemperature(dataCache.getDevice().getImei(), dataCache.getUser().getOpenid(), dataCache.getUser().getAccesstoken(), vendor, "-1")
                .subscribeOn(Schedulers.io())
                .timeout(10L, TimeUnit.SECONDS)
                .retry(2L)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<TempOrHeartResponse>() {
                    @Override
                    public void onSuccess(TempOrHeartResponse tempOrHeartResponse) {
                        if (view != null) {
                            view.cmdGetHeartSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onFailure(TempOrHeartResponse response) {
                        super.onFailure(response);
                    }
                });
    }


    @Override
    public void findDevice(int type) {
        // The type value is forwarded unchanged; only success reaches the view, and failures and
        // errors fall back to the base subscriber handling.
        homeNetApi.findDevice(dataCache.getDevice().getVendor(), dataCache.getDevice().getImei(), dataCache.getUser().getOpenid(), dataCache.getUser().getAccesstoken(), type)
                .subscribeOn(Schedulers.io())
                .timeout(10L, TimeUnit.SECONDS)
                .retry(2L)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        if (view != null) {
                            view.showSuccessFind();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onFailure(BaseResponse response) {
                        super.onFailure(response);
                    }
                });
    }


    @SuppressLint("CheckResult")
    public void shutDownRemoteDevice() {

        // The loading dialog is shown before subscribing, so every outcome below must dismiss it;
        // success dismisses it with a success message, failure and error without one.
        view.showLoading(R.string.device_msg_shutdown_device_ing);
        homeNetApi.setShutDownRemoteDevice(dataCache.getDevice().getVendor(), dataCache.getDevice().getImei(), dataCache.getUser().getOpenid(), dataCache.getUser().getAccesstoken(), 0)
                .subscribeOn(Schedulers.io())
                .timeout(10L, TimeUnit.SECONDS)
                .retry(2L)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        if (view != null) {
                            view.dismissLoadingDialog(R.string.device_msg_shutdown_device_success);
                        }
                    }

                    @Override
                    public void onFailure(BaseResponse response) {
                        super.onFailure(response);
                        if (view != null) {
                            view.dismissLoadingDialog();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (view != null) {
                            view.dismissLoadingDialog();
                        }
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void setDialSwitch(int dialSwitch) {
        view.showLoading(R.string.setting);
        // No timeout or retry here, so a stalled request leaves the loading dialog up until the
        // stream ends.
        homeNetApi.setDialSwitch(dataCache.getDevice().getVendor(), dataCache.getDevice().getImei(), dataCache.getUser().getOpenid(), dataCache.getUser().getAccesstoken(), dialSwitch)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnNext(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse baseResponse) throws Exception {
                        if (baseResponse.getCode() == 0) {
                            if (dataCache.getDevice() != null) {
                                dataCache.getDevice().setOpDialSwitch(dialSwitch);
                                //更新本地数据库
                                updateDeviceInfo(dataCache.getDevice());
                            }
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        if (view != null) {
                            view.setDialSwitch(dialSwitch);
                            view.dismissLoadingDialog();
                        }
                    }

                    @Override
                    public void onFailure(BaseResponse response) {
                        super.onFailure(response);
                        if (view != null) {
                            view.dismissLoadingDialog();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (view != null) {
                            view.dismissLoadingDialog();
                        }
                    }
                });

    }

    /**
     * insertOrReplace writes the whole entity keyed by its id, so every field of the passed device
     * overwrites the stored row; the entity is then logged at error level.
     */
    public void updateDeviceInfo(DeviceInfo deviceInfo) {
        mDaoSession.getDeviceInfoDao().insertOrReplace(deviceInfo);
        Log.e("TAG", deviceInfo.toString());
    }

    /**
     * 恢复出厂设置
     */
    @SuppressLint("CheckResult")
    public void resetWatch(Context context) {
        // No loading is shown before the call; onStart, which runs when the subscriber is
        // attached, shows the shutting-down dialog, and success, failure and error each hide
        // progress.
        homeNetApi.resetWatch(dataCache.getDevice().getVendor(), dataCache.getDevice().getImei(), dataCache.getUser().getOpenid(), dataCache.getUser().getAccesstoken(), 1)
                .subscribeOn(Schedulers.io())
                .timeout(10L, TimeUnit.SECONDS)
                .retry(2L)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        ToastUtil.toastLong(R.string.device_msg_reset_device_success);
                        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                        // LOGIN_TYPE defaults to -1 when unset; only the value 3 takes the branch
                        // that may log the user out, and any other value, including -1, takes the
                        // normal removal branch.
                        int activeState = defaultSharedPreferences.getInt("LOGIN_TYPE", -1);
                        if (activeState == 3) {
                            // Deletes the device only when it has an IMEI, then compares that IMEI
                            // with the saved "account"; on a match the cached device and user and
                            // the saved account and password are all cleared, otherwise the
                            // session stays as it was.
                            if (dataCache.getDevice() != null && dataCache.getDevice().getImei() != null) {
                                //从本地删除设备
                                mDaoSession.getDeviceInfoDao().delete(dataCache.getDevice());


                                if (sp == null)
                                    sp = SpHelper.init(context);
                                String imei = sp.getString("account", "");
                                if (dataCache.getDevice().getImei().equals(imei)) {
                                    //本地无设备
                                    dataCache.setDevice(null);
                                    dataCache.setUser(null);
                                    sp.remove("account");
                                    sp.remove("password");
                                }
                            }
                        } else {
                            // 正常网络登录恢复出厂设置直接删除设备
                            mDaoSession.getDeviceInfoDao().delete(dataCache.getDevice());
                            List<DeviceInfo> deviceInfos = mDaoSession.getDeviceInfoDao().queryBuilder().list();
                            //本地有其它设备
                            if (deviceInfos != null && deviceInfos.size() != 0) {
                                dataCache.updateDevice(deviceInfos.get(0));
                            }
                            ChangeBindDeviceEvent event = new ChangeBindDeviceEvent();
                            event.setChange(true);
                            EventBus.getDefault().post(event);
                        }
                        // Called without the null check used in the other callbacks; the device
                        // list read after it is not used further.
                        view.hideProgress();
                        List<DeviceInfo> deviceInfos = mDaoSession.getDeviceInfoDao().queryBuilder().list();
                        boolean empty = deviceInfos.isEmpty();

                    }

                    @Override
                    public void onFail(BaseResponse baseResponse) {
                        super.onFail(baseResponse);
                        if (view != null) {
                            view.hideProgress();
                        }
                    }

                    @Override
                    protected void onStart() {
                        super.onStart();
                        if (view != null) {
                            view.showShuttingDownDialog();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (view != null) {
                            view.hideProgress();
                        }
                    }


                });
    }

    /**
     * 删除设备
     */
    @SuppressLint("CheckResult")
    public void deleteDevice(final Context context) {
        // The timeout is 15 seconds and there is no retry, so a single attempt is made; the
        // loading dialog shown first is dismissed on every outcome.
        view.showLoading(R.string.device_msg_unbind_ing);
        homeNetApi.deleteRelatedDevice(dataCache.getUser().getOpenid(), dataCache.getUser().getOpenid(),
                dataCache.getUser().getAccesstoken(), dataCache.getDevice().getImei())
                .timeout(15L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnNext(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse baseResponse) throws Exception {
                        if (baseResponse.getCode() == 0) {
                            mDaoSession.delete(dataCache.getDevice());
                            dataCache.setDevice(null);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        ToastUtil.toastLong(R.string.device_msg_unbind_success);

                        List<DeviceInfo> deviceInfos = mDaoSession.getDeviceInfoDao().queryBuilder().list();

                        // Reads LOGIN_TYPE through the application context rather than the passed
                        // context; value 3 clears the saved account, password, device and user,
                        // while any other value promotes the first remaining device and posts an
                        // unbind event.
                        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext());
                        int activeState = defaultSharedPreferences.getInt("LOGIN_TYPE", -1);
                        if (activeState == 3) {
                            SpHelper sp = SpHelper.init(context);
                            sp.remove("account");
                            sp.remove("password");

                            dataCache.setDevice(null);
                            dataCache.setUser(null);
                        } else {
                            if (deviceInfos != null && !deviceInfos.isEmpty()) {
                                //本地有其它设备
                                dataCache.updateDevice(deviceInfos.get(0));
                            }
                            ChangeUnBindEvent event = new ChangeUnBindEvent();
                            event.setUnBind(true);
                            EventBus.getDefault().post(event);
                        }
                        if (view != null) {
                            view.dismissLoadingDialog();
                        }
                    }

                    @Override
                    public void onFailure(BaseResponse response) {
                        if (view != null) {
                            view.dismissLoadingDialog();
                        }
                        // Code 600 shows its own long toast and skips the base failure handling;
                        // any other failure code goes to the base subscriber.
                        if (response.getCode() == 600) {
                            ToastUtil.toastLong("由于您使用IMEI账号登录，将不能解绑自身设备");
                        } else {
                            super.onFailure(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (view != null) {
                            view.dismissLoadingDialog();
                        }
                    }
                });
    }


    @SuppressLint("CheckResult")
    public void setRejectStrangerCall(int dialSwitch) {
        view.showLoading(R.string.setting);
        // The switch value is only echoed to the view after success; unlike setDialSwitch, nothing
        // is written to DataCache or the database.
        homeNetApi.setRejectStrangerCall(dataCache.getDevice().getVendor(), dataCache.getDevice().getImei(), dataCache.getUser().getOpenid(), dataCache.getUser().getAccesstoken(), dialSwitch)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnNext(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse baseResponse) throws Exception {
                        baseResponse.getCode();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        if (view != null) {
                            view.setRejectStrangerCall(dialSwitch);
                            view.dismissLoadingDialog();
                        }
                    }

                    @Override
                    public void onFailure(BaseResponse response) {
                        super.onFailure(response);
                        if (view != null) {
                            view.dismissLoadingDialog();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (view != null) {
                            view.dismissLoadingDialog();
                        }
                    }
                });

    }


    private void setUserData(UserInfoResponse userInfoResponse, String openid, String accessToken) {
        // Loads the stored user by openid and returns if none exists, so this method only updates
        // an existing row and never creates one.
        UserInfo userInfo = mDaoSession.getUserInfoDao().load(openid);
        if (userInfo == null) return;
        userInfo.setOpenid(openid);
        userInfo.setAccesstoken(accessToken);
        userInfo.setName(userInfoResponse.getName());
        userInfo.setPhone(userInfoResponse.getPhone());
        userInfo.setAvator(userInfoResponse.getAvator());
        // A null WeChat name is stored as an empty string so the row never holds null there;
        // account status is written back from the stored row, so it keeps its previous value.
        userInfo.setWxName(userInfoResponse.getWx_name() == null ? "" : userInfoResponse.getWx_name());
        userInfo.setWxStatus(userInfoResponse.getWx_status());
        userInfo.setStatus(userInfoResponse.getStatus());
        userInfo.setAccountStatus(userInfo.getAccountStatus());

        mDaoSession.getUserInfoDao().insertOrReplace(userInfo);
    }

    public void getOauthToken() {
        // Milliseconds since the epoch divided by 1000 give whole seconds, e.g. 5,999 ms becomes
        // 5; the same timestamp goes into the sign and the getOauthToken call.
        int timestamp = (int) (new Date().getTime() / 1000);

        // The map is serialized by createJsonBody into a JSON object with appID, appKey, grantType
        // and sign keys.
        Map<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("appID", "YOUR_APP_ID");
        jsonParams.put("appKey", "YOUR_APP_KEY");
        jsonParams.put("grantType", "client_credentials");
        jsonParams.put("sign", createSign(timestamp));

        RequestBody body = createJsonBody(jsonParams);

        homeNetApi.getOauthToken(timestamp, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<OauthTokenResponse>() {
                    @Override
                    public void onSuccess(OauthTokenResponse oauthTokenResponse) {
                        if (view != null) {
                            view.onOauthToken(oauthTokenResponse);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }
                });
    }

    /**
     * The check code is supplied by the caller, so the value sent is the one the caller must later
     * compare against; createCheckCode can produce it.
     */
    public void getCheckCode(String accessToken, String phoneNum, int checkCode) {
        int timestamp = (int) (new Date().getTime() / 1000);

        Map<String, Object> jsonParams = new HashMap<>();
        // Long.valueOf throws NumberFormatException for null, empty or non-numeric input, and
        // drops leading zeros, e.g. "0138" becomes the number 138 in the JSON.
        jsonParams.put("mobile", Long.valueOf(phoneNum));
        jsonParams.put("checkCode", checkCode);

        RequestBody body = createJsonBody(jsonParams);

        // The timestamp, app credentials and access token go as separate request arguments, while
        // only mobile and checkCode go in the JSON body.
        homeNetApi.getSmsCheckCode(timestamp, "YOUR_APP_ID", "YOUR_APP_KEY", accessToken, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<SmsCheckCodeResponse>() {
                    @Override
                    public void onSuccess(SmsCheckCodeResponse smsCheckCodeResponse) {
                        if (view != null) {
                            view.onSmsCheckCode(smsCheckCodeResponse);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }
                });
    }


    /**
     * Serializes any object with a fresh Gson instance and wraps the text as a UTF-8
     * application/json request body; a Map yields a JSON object of its entries.
     */
    protected RequestBody createJsonBody(Object body) {
        Gson gson = new Gson();
        String json = gson.toJson(body);
        MediaType type = MediaType.parse("application/json; charset=utf-8");
        return RequestBody.create(type, json);
    }


    protected String createSign(int timestamp) {
        // The three credential strings and the decimal timestamp are concatenated in fixed order
        // with no separators, then hashed by MD5.encrypt, so the sign changes whenever the
        // timestamp does.
        String content = "YOUR_APP_ID" + "YOUR_APP_KEY" + "YOUR_APP_SECRET" + timestamp;
        return MD5.encrypt(content);
    }

    protected int createCheckCode() {
        SecureRandom random = new SecureRandom();
        // nextInt(900000) yields 0 to 899999, and adding 100000 shifts that to 100000 to 999999,
        // so the code always has six digits: 0 gives 100000 and 899999 gives 999999.
        return random.nextInt(900000) + 100000;
    }

}
