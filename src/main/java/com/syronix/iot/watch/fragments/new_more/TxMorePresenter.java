/*
 * Presenter behind a device's "more" settings screen: it reads the current device's extended info
 * from the local greenDAO store and shows it, then refreshes it from the server and writes the
 * result back to both the extended-info table and the basic device row. The setters for
 * stranger-call rejection, dial switch, GPS switch, volume and location mode each send one request
 * through the shared mRxHelper bound to the fragment's DESTROY event. Each saves the new value on
 * an IO thread only when the response code is 0, then updates the view on the main thread. The
 * field mJuHuoDeviceInfo, filled by onStart, is state that several setters change in place, so
 * onStart must have loaded it before they run. Unbind, reset, shutdown, find, monitor and
 * group-dissolve requests complete the screen, and some of them clear or swap the cached device
 * and user and move the user to another screen.
 */
package com.syronix.iot.watch.fragments.new_more;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.midezo.adddevice.base.mvp.IBasePresenter;
import com.midezo.deviceinfo.base.BaseConsumer;
import com.midezo.deviceinfo.base.BaseSubscriber;
import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.bean.GpsSwitchResponse;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.midezo.deviceinfo.rxretrofit.ResponseSubscriber;
import com.midezo.deviceinfo.utils.DBUtils;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.bean.ChangeBindDeviceEvent;
import com.lk.baselibrary.bean.ChangeUnBindEvent;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.JuHuoDeviceInfo;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.lk.baselibrary.dao.gen.DeviceInfoDao;
import com.lk.baselibrary.utils.LogUtil;
import com.dorrelix.mine.rxfamily.RxSubscriber;
import com.lk.baselibrary.utils.SpHelper;
import com.lk.baselibrary.utils.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.syronix.iot.watch.JianyouWatchApplicatiion;
import com.syronix.iot.watch.R;
import com.syronix.iot.watch.fragments.more.base.HomeMoreBasePresent;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * The FragmentEvent type argument ties every stream here to fragment lifecycle events through the
 * lifecycleProvider and mRxHelper handed to the base class.
 */
public class TxMorePresenter extends HomeMoreBasePresent<TxMoreContract.IView, FragmentEvent> implements TxMoreContract.IPresenter ,IBasePresenter{

    /**
     * Extended info for the cached device's IMEI; null until onStart's database load or network
     * refresh fills it, after which the volume, location-mode and stranger-call setters change
     * this same object and save it.
     */
    private         JuHuoDeviceInfo mJuHuoDeviceInfo;
    /**
     * Preference helper that holds the GPS switch under "gps_switch" and, in the login-type-3
     * paths, the "account" and "password" entries that get removed.
     */
    private  SpHelper sp;
    /**
     * Request API whose calls return Flowables; most requests pass the cached device's vendor and
     * IMEI plus the user's openid and access token.
     */
    private final JokeNetApi  mNetApi;
    /**
     * Holds the current device and user; requests read them when they are built, so a device
     * request needs a non-null cached device at that moment.
     */
    private final DataCache   mDataCache;
    /**
     * greenDAO session used for both the extended-info table and the basic device table.
     */
    private final DaoSession mDaoSession;

    /**
     * Injected through javax.inject; the view, lifecycle provider and RxHelper go to the base
     * class, which supplies the view, lifecycleProvider and mRxHelper used below.
     */
    @Inject
    public TxMorePresenter(IBaseView iBaseView, LifecycleProvider<FragmentEvent> lifecycleProvider, JokeNetApi mNetApi, DataCache dataCache, RxHelper<FragmentEvent> rxHelper, DaoSession daoSession) {
        super(iBaseView, lifecycleProvider, rxHelper);
        this.mNetApi = mNetApi;
        this.mDataCache = dataCache;
        this.mDaoSession = daoSession;
        // Built from the application context, so it exists before any method that takes a Context
        // is called.
        sp = SpHelper.init(JianyouWatchApplicatiion.getInstance().getApplicationContext());
    }

    /**
     * Asks for CALL_PHONE at runtime through RxPermissions and, once it is granted, dials directly
     * with ACTION_CALL. An empty or null phone shows a hint toast instead of dialing. A refusal
     * shows a toast that names the call permission.
     */
    @Override
    @SuppressLint("CheckResult")
    public void call(Activity activity, final String phone) {
        new RxPermissions(activity).request(Manifest.permission.CALL_PHONE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            if (TextUtils.isEmpty(phone)) {
                                ToastUtil.toastShort(R.string.please_set_watchphone);
                            } else {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_CALL);
                                // Builds a tel: URI from the raw number, e.g. phone "123456"
                                // becomes tel:123456.
                                intent.setData(Uri.parse("tel:" + phone));
                                activity.startActivity(intent);
                            }
                        } else {
                            ToastUtil.toastShort(activity.getString(R.string.please_open_permission, activity.getString(R.string.call_permission)));
                        }
                    }
                });
    }

    /**
     * Loads in two stages: the database row for the cached IMEI is read and shown at once if
     * present, then the server copy is fetched, saved and shown. The boolean from the first stage
     * only decides whether to show local data; flatMap ignores it, so a missing row still leads to
     * the network request.
     */
    @Override
    public void onStart() {
        mRxHelper.setLifecycleEvent(FragmentEvent.DESTROY)
                .getFlowable(Flowable.create(new FlowableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(FlowableEmitter<Boolean> e) throws Exception {
                        // greenDAO load() by primary key gives null when no row exists, which
                        // becomes false on the next line.
                        mJuHuoDeviceInfo = mDaoSession.getJuHuoDeviceInfoDao().load(mDataCache.getDevice().getImei());
                        e.onNext(mJuHuoDeviceInfo != null);
                        e.onComplete();
                    }
                }, BackpressureStrategy.BUFFER), lifecycleProvider)
                .doOnNext(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        // Showing the cached values before the network round trip fills the screen
                        // even if the request later fails.
                        if (aBoolean) {
                            showData(mJuHuoDeviceInfo);
                        }
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<Boolean, Flowable<JuHuoDeviceInfo>>() {
                    @Override
                    public Flowable<JuHuoDeviceInfo> apply(Boolean aBoolean) throws Exception {
                        // Runs after the switch to Schedulers.io(), so the request and the
                        // database writes in the next step stay off the main thread.
                        return mNetApi.queryJuHuoDeviceInfo(mDataCache.getDevice().getVendor(), mDataCache.getDevice().getImei(), mDataCache.getUser().getOpenid(), mDataCache.getUser().getAccesstoken());
                    }
                })
                .doOnNext(new BaseConsumer<JuHuoDeviceInfo>() {
                    @Override
                    public void onAccept(JuHuoDeviceInfo juHuoDeviceInfo) {
                        // Replaces the shared field, so later setters change and save the fresh
                        // server copy rather than the older local one.
                        mJuHuoDeviceInfo = juHuoDeviceInfo;
                        //save to db
                        mDaoSession.getJuHuoDeviceInfoDao().insertOrReplaceInTx(juHuoDeviceInfo);
                        // The basic device row with the same IMEI takes the server's avatar, phone
                        // and name, and the cache is pointed at that updated row; if no such row
                        // exists, only the extended table changes.
                        DeviceInfo deviceInfo = mDaoSession.getDeviceInfoDao().queryBuilder()
                                .where(DeviceInfoDao.Properties.Imei.eq(juHuoDeviceInfo.getImei())).unique();
                        if (deviceInfo == null) return;
                        deviceInfo.setAvator(juHuoDeviceInfo.getAvator());
                        deviceInfo.setPhone(juHuoDeviceInfo.getPhone());
                        deviceInfo.setName(juHuoDeviceInfo.getName());
                        mDaoSession.getDeviceInfoDao().update(deviceInfo);
                        mDataCache.setDevice(deviceInfo);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<JuHuoDeviceInfo>() {

                    @Override
                    public void onSuccess(JuHuoDeviceInfo juHuoDeviceInfo) {
                        // The null check skips the update when no view is attached.
                        if (view != null) {
                            // Calling showData a second time also starts a second GPS-switch
                            // request, one for local data and one for server data.
                            showData(juHuoDeviceInfo);
                        }
                    }
                });
    }

    /**
     * Empty: nothing happens when the screen stops.
     */
    @Override
    public void onStop() {

    }

    /**
     * Sends the stranger-call option; on code 0 the shared mJuHuoDeviceInfo and its row take the
     * new value before the view is told. It reads mJuHuoDeviceInfo before the request, so onStart
     * must already have filled it.
     */
    @Override
    @SuppressLint("CheckResult")
    public void setRejectStrangerCall(int rejectStrangerCall) {
        final int option = rejectStrangerCall;
        // The loading dialog only appears when the option differs from the stored one, e.g. stored
        // 1 and requested 1 sends the request without a dialog; each callback below still calls
        // dismissLoadingDialog.
        if (mJuHuoDeviceInfo.getOpRejectStrangeCall() != option) {
            view.showLoading(R.string.setting);
        }
        mRxHelper.setLifecycleEvent(FragmentEvent.DESTROY)
                .getFlowable(
                        mNetApi.setRejectStrangerCall(mDataCache.getDevice().getVendor(), mDataCache.getDevice().getImei(), mDataCache.getUser().getOpenid(), mDataCache.getUser().getAccesstoken(), option),
                        lifecycleProvider)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnNext(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse baseResponse) throws Exception {
                        // Code 0 is the success code in every doOnNext step here; any other code
                        // leaves local state as it was.
                        if (baseResponse.getCode() == 0) {
                            mJuHuoDeviceInfo.setOpRejectStrangeCall(option);
                            // Uses update() on the row loaded or upserted earlier, keyed by the
                            // object's own key.
                            mDaoSession.getJuHuoDeviceInfoDao().update(mJuHuoDeviceInfo);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseSubscriber<BaseResponse>() {

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        if (view != null) {
                            // The view gets the requested option, not a value read from the
                            // response.
                            view.setRejectStrangerCall(option);
                            view.dismissLoadingDialog();
                        }
                    }

                    @Override
                    public void onFailure(BaseResponse baseResponse) {
                        super.onFailure(baseResponse);
                        if (view != null) {
                            view.dismissLoadingDialog();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (view != null) {
                            view.dismissLoadingDialog();
                        }
                    }
                });
    }

    /**
     * Unlike the other setters, this saves the result on the cached DeviceInfo rather than on the
     * extended info, and writes it through updateDeviceInfo.
     */
    @SuppressLint("CheckResult")
    public void setDialSwitch(int dialSwitch) {
        final int option = dialSwitch;
        view.showLoading(R.string.setting);
        mRxHelper.setLifecycleEvent(FragmentEvent.DESTROY)
                .getFlowable(
                        mNetApi.setDialSwitch(mDataCache.getDevice().getVendor(), mDataCache.getDevice().getImei(), mDataCache.getUser().getOpenid(), mDataCache.getUser().getAccesstoken(), option),
                        lifecycleProvider)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnNext(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse baseResponse) throws Exception {
                        if (baseResponse.getCode() == 0) {
                            // The cached device is null after deleteDevice succeeds, so the write
                            // is skipped then; the view is still updated on success.
                            if (mDataCache.getDevice() != null){
                                mDataCache.getDevice().setOpDialSwitch(option);
                                updateDeviceInfo(mDataCache.getDevice());
                            }
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseSubscriber<BaseResponse>() {

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        if (view != null) {
                            view.setDialSwitch(option);
                            view.dismissLoadingDialog();
                        }
                    }

                    @Override
                    public void onFailure(BaseResponse baseResponse) {
                        super.onFailure(baseResponse);
                        if (view != null) {
                            view.dismissLoadingDialog();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (view != null) {
                            view.dismissLoadingDialog();
                        }
                    }
                });
    }

    /**
     * The GPS switch is kept in neither database table: on code 0 it goes to preferences under
     * "gps_switch", where getGpsOnOff reads it. This request sends no vendor, unlike most others.
     */
    @SuppressLint("CheckResult")
    @Override
    public void setGpsSwitch(int gpsSwitch) {
        final int option = gpsSwitch;
        view.showLoading(R.string.setting);
        mRxHelper.setLifecycleEvent(FragmentEvent.DESTROY)
                .getFlowable(
                        mNetApi.setGpsSwitch(mDataCache.getDevice().getImei(), mDataCache.getUser().getOpenid(), mDataCache.getUser().getAccesstoken(), option),
                        lifecycleProvider)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnNext(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse baseResponse) throws Exception {
                        if (baseResponse.getCode() == 0) {
                            sp.putInt("gps_switch", option);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseSubscriber<BaseResponse>() {

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        if (view != null) {
                            view.setGpsSwitch(option);
                            view.dismissLoadingDialog();
                        }
                    }

                    @Override
                    public void onFailure(BaseResponse baseResponse) {
                        super.onFailure(baseResponse);
                        if (view != null) {
                            view.dismissLoadingDialog();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (view != null) {
                            view.dismissLoadingDialog();
                        }
                    }
                });
    }

    /**
     * showData calls this on every display, so one onStart with an existing local row makes two
     * GPS-switch requests.
     */
    @SuppressLint("CheckResult")
    @Override
    public void getGpsSwitch() {
        // Stores the server's GPS switch under "gps_switch" too, so the row's next tap switches
        // from the state shown.
        mRxHelper.setLifecycleEvent(FragmentEvent.DESTROY)
                .getFlowable(
                        mNetApi.getGpgSwitch(mDataCache.getDevice().getImei(), mDataCache.getUser().getOpenid(), mDataCache.getUser().getAccesstoken()),
                        lifecycleProvider)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseSubscriber<GpsSwitchResponse>() {
                    @Override
                    public void onSuccess(GpsSwitchResponse baseResponse) {
                        // Preferences are written before the view null check, so the value is kept
                        // even with no view attached.
                        sp.putInt("gps_switch", baseResponse.getSwitchStatus());
                        if (view != null) {
                            view.setGpsSwitch(baseResponse.getSwitchStatus());
                        }
                    }

                    @Override
                    public void onFailure(GpsSwitchResponse baseResponse) {
                        super.onFailure(baseResponse);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * Upserts the row, so it also works when the device was never stored; setDialSwitch calls it
     * from its IO-thread step, which keeps the write off the main thread. The whole row is then
     * logged at error level.
     */
    public void updateDeviceInfo(DeviceInfo deviceInfo) {
        mDaoSession.getDeviceInfoDao().insertOrReplace(deviceInfo);
        Log.e("TAG", deviceInfo.toString());
    }

    /**
     * Follows the stranger-call setter, but always shows the loading dialog and saves with
     * insertOrReplaceInTx; it also needs mJuHuoDeviceInfo to be loaded.
     */
    @SuppressLint("CheckResult")
    @Override
    public void setVolumeSetting(int volume) {
        final int _volume = volume;
        view.showLoading(R.string.setting);
        mRxHelper.setLifecycleEvent(FragmentEvent.DESTROY)
                .getFlowable(
                        mNetApi.setVolumeGrade(mDataCache.getDevice().getVendor(), mDataCache.getDevice().getImei(), mDataCache.getUser().getOpenid(), mDataCache.getUser().getAccesstoken(), _volume),
                        lifecycleProvider)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnNext(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse baseResponse) throws Exception {
                        if (baseResponse.getCode() == 0) {
                            // The cached object is changed before the write, so getJuHuoDeviceInfo
                            // returns the new volume from here on.
                            mJuHuoDeviceInfo.setOpSettingVolume(_volume);
                            mDaoSession.getJuHuoDeviceInfoDao().insertOrReplaceInTx(mJuHuoDeviceInfo);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseSubscriber<BaseResponse>() {

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        if (view != null) {
                            view.setVolume(_volume);
                            view.dismissLoadingDialog();
                        }
                    }

                    @Override
                    public void onFailure(BaseResponse baseResponse) {
                        super.onFail(baseResponse);
                        if (view != null) {
                            view.dismissLoadingDialog();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (view != null) {
                            view.dismissLoadingDialog();
                        }
                    }
                });
    }

    /**
     * Returns the last GPS switch stored by setGpsSwitch or getGpsSwitch, or 0 when neither has
     * succeeded yet.
     */
    public int getGpsOnOff() {
        return sp.getInt("gps_switch",0);
    }

    /**
     * Pushes name, stranger-call option, volume and location mode to the view, then requests the
     * GPS switch, because that value is not part of JuHuoDeviceInfo. Both stages of onStart call
     * it.
     */
    private void showData(JuHuoDeviceInfo juHuoDeviceInfo) {
         view.setName(juHuoDeviceInfo.getName());
         view.setRejectStrangerCall(juHuoDeviceInfo.getOpRejectStrangeCall());
        view.setVolume(juHuoDeviceInfo.getOpSettingVolume());
        view.setLocationMode(juHuoDeviceInfo.getOpLocationMode());
        getGpsSwitch();

        // Admin-only controls are shown for admins and hidden otherwise; an exception here, such
        // as one from a null user, is logged, and the values already shown above stay on screen.
        try{
            view.setBtnVisible(mDataCache.getUser().getIsAdmin() ? View.VISIBLE : View.GONE);
            view.setKvvCodeVisible(mDataCache.getUser().getIsAdmin() ? View.VISIBLE : View.GONE);
        }catch (Exception e){
            LogUtil.e("qqqqq", "ep:" + e.toString());
        }
    }

    /**
     * Sends a find request with the given type; no loading dialog and no local state. It observes
     * on IO, unlike most requests here, and only the success callback reaches the view.
     */
    @Override
    @SuppressLint("CheckResult")
    public void findDevice(int type) {
        mRxHelper.setLifecycleEvent(FragmentEvent.DESTROY)
                .getFlowable(mNetApi.findDevice(mDataCache.getDevice().getVendor(), mDataCache.getDevice().getImei(), mDataCache.getUser().getOpenid(), mDataCache.getUser().getAccesstoken()
                        , type)
                        , lifecycleProvider)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribeWith(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        if (view != null) {
                            view.showSuccessFind();
                        }
                    }

                    @Override
                    public void onFailure(BaseResponse baseResponse) {
                        super.onFailure(baseResponse);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * Requests a remote shutdown with the fixed argument 0 and uses RxSubscriber's onNormal and
     * onAbnormal callbacks instead of ResponseSubscriber. No schedulers are chosen in this chain.
     */
    @Override
    @SuppressLint("CheckResult")
    public void shutDownRemoteDevice() {
        view.showLoading(R.string.device_msg_shutdown_device_ing);
        mRxHelper.setLifecycleEvent(FragmentEvent.DESTROY).getFlowable(
                mNetApi.setShutDownRemoteDevice(mDataCache.getDevice().getVendor(), mDataCache.getDevice().getImei(), mDataCache.getUser().getOpenid(), mDataCache.getUser().getAccesstoken(),
                0)
                , lifecycleProvider)
                .subscribeWith(new RxSubscriber<BaseResponse>() {
                    @Override
                    public void onNormal(BaseResponse response) {
                        // The success toast comes before the view check, so it appears even when
                        // no view is attached.
                        com.midezo.deviceinfo.utils.ToastUtil.showShortToast(R.string.device_msg_shutdown_device_success);
                        if (view != null) {
                            view.dismissLoadingDialog();
                        }
                    }

                    @Override
                    public void onAbnormal(BaseResponse response) {
                        super.onAbnormal(response);
                        if (view != null) {
                            view.dismissLoadingDialog();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (view != null) {
                            view.dismissLoadingDialog();
                        }
                    }
                });

    }

    /**
     * Left empty; deleteDevice is the method that sends the unbind request.
     */
    @Override
    public void unbindDevice() {
    }

    /**
     * Sends a monitor request with the fixed argument 1 and the user's own phone number; only
     * success gives feedback, as a toast.
     */
    @SuppressLint("CheckResult")
    @Override
    public void monitorDevice(String tip) {
        mRxHelper.setLifecycleEvent(FragmentEvent.DESTROY).getFlowable(
                mNetApi.monitorDevice(mDataCache.getDevice().getVendor(), mDataCache.getDevice().getImei(), mDataCache.getUser().getOpenid(), mDataCache.getUser().getAccesstoken(), 1
                        , mDataCache.getUser().getPhone())
                        , lifecycleProvider)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        com.midezo.deviceinfo.utils.ToastUtil.showShortToast(R.string.send_monitor_device_success);
                    }
                });
    }

    /**
     * Null before onStart has loaded anything, or when neither the database nor the server has
     * supplied data.
     */
    @Override
    public JuHuoDeviceInfo getJuHuoDeviceInfo() {
        return mJuHuoDeviceInfo;
    }

    /**
     * Sets the location mode without a loading dialog; on code 0 the mode is upserted into the
     * extended row before the view is updated.
     */
    @SuppressLint("CheckResult")
    @Override
    public void setLocationMode(int mode) {
        final int _mode = mode;
        mRxHelper.setLifecycleEvent(FragmentEvent.DESTROY)
                .getFlowable(
                        mNetApi.setLocationMode(mDataCache.getDevice().getVendor(), mDataCache.getDevice().getImei(), mDataCache.getUser().getOpenid(), mDataCache.getUser().getAccesstoken(), _mode)
                        , lifecycleProvider)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnNext(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse baseResponse) throws Exception {
                        if (baseResponse.getCode() == 0) {
                            mJuHuoDeviceInfo.setOpLocationMode(_mode);
                            mDaoSession.getJuHuoDeviceInfoDao().insertOrReplaceInTx(mJuHuoDeviceInfo);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        view.setLocationMode(_mode);
                    }
                });
    }

    /**
     * Dissolves the user's group by group id. On success a toast shows and the view returns to the
     * first screen, after the IO step below has removed the device rows.
     */
    @SuppressLint("CheckResult")
    @Override
    public void dissolveGroup() {
        mRxHelper.setLifecycleEvent(FragmentEvent.DESTROY).getFlowable(
                mNetApi.dissolveGroup(mDataCache.getUser().getGroupid(), mDataCache.getUser().getOpenid(), mDataCache.getUser().getAccesstoken())
                , lifecycleProvider)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnNext(new Consumer<BaseResponse>() {
                    // Local device rows are removed only when the response code is 0.
                    @Override
                    public void accept(BaseResponse baseResponse) throws Exception {
                        if (baseResponse.getCode() == 0) {
                            DBUtils.deleteAllDeviceWithoutUser(mDaoSession,mDataCache);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new BaseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        com.midezo.deviceinfo.utils.ToastUtil.showShortToast(R.string.device_msg_disolveGroup);
                        view.Go2First();
                    }
                });

    }

    /**
     * Unbinds the cached device. On code 0 the IO step deletes the device and clears the cached
     * device, before the main-thread success branch either logs out or moves to another device.
     */
    @SuppressLint("CheckResult")
    @Override
    public void deleteDevice(Context context) {// 解绑当前设备
        // A toast, not a loading dialog, marks the start here; the callbacks below still call
        // dismissLoadingDialog.
        com.midezo.deviceinfo.utils.ToastUtil.showShortToast(R.string.device_msg_unbind_ing);
        mRxHelper.getFlowable(mNetApi.deleteRelatedDevice(mDataCache.getUser().getOpenid(), mDataCache.getUser().getOpenid(), mDataCache.getUser().getAccesstoken(), mDataCache.getDevice().getImei())
                , lifecycleProvider)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnNext(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse baseResponse) throws Exception {
                        if (baseResponse.getCode() == 0) {
                            // The cached device is cleared here, so the success callback must not
                            // read mDataCache.getDevice().
                            mDaoSession.delete(mDataCache.getDevice());
                            mDataCache.setDevice(null);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        com.midezo.deviceinfo.utils.ToastUtil.showShortToast(R.string.device_msg_unbind_success);
                      // Remaining device rows are read after the delete above, e.g. with two bound
                      // devices one row is left and becomes the cached device in the else branch.
                      List<DeviceInfo> infoList = mDaoSession.getDeviceInfoDao()
                              .queryBuilder()
                              .list();
                      // then get current login type
                      int loginType = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext())
                              .getInt("LOGIN_TYPE", -1);
                      // A missing LOGIN_TYPE reads as -1 and takes the else branch. Type 3 removes
                      // the stored account and password and also clears the cached user.
                      if (loginType == 3) {// if login by imei go to login page
                          SpHelper instance = SpHelper.init(context);
                          instance.remove("account");
                          instance.remove("password");

                          view.Go2First();
                            mDataCache.setDevice(null);
                            mDataCache.setUser(null);

                      } else {// login type is zyb so no need to goto login page
                          // With no rows left, the cached device stays null from the IO step and
                          // only the event is posted.
                          if(infoList != null && !infoList.isEmpty()){
                              mDataCache.updateDevice(infoList.get(0));
                          }
                          ChangeUnBindEvent changeUnBindEvent = new ChangeUnBindEvent();
                          changeUnBindEvent.setUnBind(true);
                          // Posted on the default EventBus, so any registered subscriber for
                          // ChangeUnBindEvent receives it.
                          EventBus.getDefault().post(changeUnBindEvent);
                      }
                        if (view != null) {
                            view.finishSelf();
                            view.dismissLoadingDialog();
                        }

                    }

                    @Override
                    public void onFailure(BaseResponse baseResponse) {
                        if (view != null) {
                            view.dismissLoadingDialog();
                        }
                        // Code 600 gets its own fixed toast; every other failure goes to the
                        // default handling in the parent class.
                        if (baseResponse.getCode() == 600) {
                            com.midezo.deviceinfo.utils.ToastUtil.showShortToast("由于您使用IMEI账号登录，将不能解绑自身设备");
                        } else {
                            super.onFailure(baseResponse);
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (view != null) {
                            view.dismissLoadingDialog();
                        }
                    }
                });
    }



    /**
     * Resets the cached device with the fixed argument 1. The success path follows deleteDevice,
     * but deletes the local row itself on the main thread rather than in an IO step.
     */
    @SuppressLint("CheckResult")
    @Override
    public void resetWatch(Context context) {
        mRxHelper.setLifecycleEvent(FragmentEvent.DESTROY)
                .getFlowable(mNetApi.resetWatch(mDataCache.getDevice().getVendor(), mDataCache.getDevice().getImei(), mDataCache.getUser().getOpenid(), mDataCache.getUser().getAccesstoken(),
                        1)
                        , lifecycleProvider)
                .subscribeWith(new BaseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        com.midezo.deviceinfo.utils.ToastUtil.showShortToast(R.string.device_msg_reset_device_success);
                        // Reads LOGIN_TYPE from the given context's default preferences; a missing
                        // value is -1 and takes the else branch.
                        int loginType = PreferenceManager.getDefaultSharedPreferences(context)
                                .getInt("LOGIN_TYPE", -1);
                        if (loginType == 3) {// if login by imei go to login page
                            // The session ends only when the reset device's IMEI equals the stored
                            // "account"; resetting another device under login type 3 just removes
                            // that device's row.
                            if (mDataCache.getDevice() != null && mDataCache.getDevice().getImei()!= null) {
                                // delete() removes the database row by key; the cached object is
                                // still read on the lines that follow.
                                mDaoSession.getDeviceInfoDao().delete(mDataCache.getDevice());
                                // sp is normally set in the constructor; this creates it from the
                                // given context only if it is null.
                                if (sp == null) {
                                    sp = SpHelper.init(context);
                                }
                                if (mDataCache.getDevice().getImei().equals(sp.getString("account", ""))) {
                                    mDataCache.setDevice(null);
                                    mDataCache.setUser(null);
                                    view.Go2First();
                                    sp.remove("account");
                                    sp.remove("password");
                                }
                            }
                        }else {// login type is zyb so no need to goto login page
                            // This branch deletes the row, caches the first remaining device if
                            // there is one, and posts ChangeBindDeviceEvent, not the unbind event
                            // that deleteDevice posts.
                            mDaoSession.getDeviceInfoDao().delete(mDataCache.getDevice());
                            List<DeviceInfo> infoList = mDaoSession.getDeviceInfoDao()
                                    .queryBuilder()
                                    .list();
                            if(infoList != null && infoList.size() != 0){
                                mDataCache.updateDevice(infoList.get(0));
                            }
                            ChangeBindDeviceEvent changeBindDeviceEvent = new ChangeBindDeviceEvent();
                            changeBindDeviceEvent.setChange(true);
                            EventBus.getDefault().post(changeBindDeviceEvent);
                        }

                        // Runs after either branch; the extra row query sends the user to the
                        // first screen when no device rows remain, e.g. after resetting the only
                        // bound device.
                        view.hideProgress();
                        view.finishSelf();
                        if (mDaoSession.getDeviceInfoDao().queryBuilder().list().isEmpty()){
                           view.Go2First();
                        }
                    }

                    @Override
                    public void onFail(BaseResponse baseResponse) {
                        super.onFail(baseResponse);
                        if (view != null) {
                            view.hideProgress();
                        }
                    }

                    // Runs when the subscription starts, so the shutting-down dialog shows before
                    // the request; the other callbacks call hideProgress.
                    @Override
                    protected void onStart() {
                        super.onStart();
                        if (view != null) {
                            view.showShuttingDownDialog();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (view != null) {
                            view.hideProgress();
                        }
                    }
                });
    }


}
