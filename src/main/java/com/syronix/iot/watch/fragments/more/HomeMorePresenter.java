/*
 * Drives the watch's more-settings screen. It loads the device's extended info (a
 * JuHuoDeviceInfo), first from the local DAO session and then from the network, and pushes it into
 * the view. It also sends setting, reset, shutdown, monitor, unbind and dissolve requests for the
 * device held in DataCache. Each request reads vendor, IMEI, openid and access token from
 * DataCache, goes through mRxHelper with FragmentEvent.DESTROY as its lifecycle event, and reports
 * to the view from a main-thread subscriber. The setters share the mJuHuoDeviceInfo field, which
 * onStart fills, so onStart must have loaded it before any setter runs. A setter changes that
 * field and the database only when the server answers with code 0.
 */
package com.syronix.iot.watch.fragments.more;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.midezo.adddevice.base.mvp.IBasePresenter;
import com.midezo.deviceinfo.base.BaseConsumer;
import com.midezo.deviceinfo.base.BaseSubscriber;
import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.midezo.deviceinfo.rxretrofit.ResponseSubscriber;
import com.midezo.deviceinfo.utils.DBUtils;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.JuHuoDeviceInfo;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.lk.baselibrary.dao.gen.DeviceInfoDao;
import com.dorrelix.mine.rxfamily.RxSubscriber;
import com.lk.baselibrary.utils.SpHelper;
import com.lk.baselibrary.utils.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.syronix.iot.watch.R;
import com.syronix.iot.watch.fragments.more.base.HomeMoreBasePresent;

import java.util.List;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * 设置界面的Presenter层
 */
public class HomeMorePresenter extends HomeMoreBasePresent<HomeMoreContract.IView, FragmentEvent> implements HomeMoreContract.IPresenter, IBasePresenter {

    /**
     * Network API that carries every remote call in this presenter.
     */
    private final JokeNetApi mNetApi;
    /**
     * Source of the current device and the logged-in user. Each request reads its identifiers here
     * at call time, so changing the cached device changes which watch later calls target.
     */
    private final DataCache mDataCache;
    /**
     * Local DAO session that holds the extended-info rows and the DeviceInfo rows. Both the load
     * path and every write-back use it.
     */
    private final DaoSession mDaoSession;
    /**
     * Created lazily in resetWatch from the context passed there; the constructor does not set it.
     */
    private SpHelper sp;

    /**
     * Injected constructor. The view, lifecycle provider and RxHelper go to the base presenter,
     * and the rest is kept here.
     */
    @Inject
    public HomeMorePresenter(IBaseView baseView,
                             LifecycleProvider<FragmentEvent> lifecycleProvider,
                             JokeNetApi netApi,
                             DataCache dataCache,
                             RxHelper<FragmentEvent> rxHelper,
                             DaoSession daoSession) {
        super(baseView, lifecycleProvider, rxHelper);
        mNetApi = netApi;
        mDataCache = dataCache;
        mDaoSession = daoSession;
    }

    /**
     * Requests CALL_PHONE through RxPermissions and acts on the grant result. When permission is
     * granted and a number is present, it dials straight away with ACTION_CALL. When permission is
     * denied, it shows a toast naming the call permission.
     */
    @Override
    public void call(final Activity activity, final String phone) {
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions.request(Manifest.permission.CALL_PHONE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    // The number is checked only after permission is granted, so an empty number
                    // with denied permission shows the permission toast, not the set-phone toast.
                    if (TextUtils.isEmpty(phone)) {
                        ToastUtil.toastShort(R.string.please_set_watchphone);
                    } else {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_CALL);
                        // For example, phone "5551234" becomes the URI tel:5551234.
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
     * Shows cached extended info as soon as it loads, then always fetches the server copy, stores
     * it and shows it again. The cached load also fills mJuHuoDeviceInfo, which the setter methods
     * rely on.
     */
    @Override
    public void onStart() {
        // Emits one boolean telling whether a row exists for the current IMEI. As a side effect,
        // it stores the loaded row, or null, in mJuHuoDeviceInfo.
        Flowable<Boolean> cache = Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(FlowableEmitter<Boolean> emitter) throws Exception {
                mJuHuoDeviceInfo = mDaoSession.getJuHuoDeviceInfoDao().load(mDataCache.getDevice().getImei());
                emitter.onNext(mJuHuoDeviceInfo != null);
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER);

        mRxHelper.setLifecycleEvent(FragmentEvent.DESTROY)
                .getFlowable(cache, lifecycleProvider)
                .doOnNext(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean hasCache) {
                        // Cached data fills the screen while the network request is pending.
                        // Either way the flow continues to the server query.
                        if (hasCache) {
                            showData(mJuHuoDeviceInfo);
                        }
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<Boolean, Flowable<JuHuoDeviceInfo>>() {
                    // The cache flag is ignored here: the server is queried whether or not a
                    // cached row existed, on the io scheduler set just above.
                    @Override
                    public Flowable<JuHuoDeviceInfo> apply(Boolean hasCache) throws Exception {
                        return mNetApi.queryJuHuoDeviceInfo(mDataCache.getDevice().getVendor(), mDataCache.getDevice().getImei(), mDataCache.getUser().getOpenid(), mDataCache.getUser().getAccesstoken());
                    }
                })
                .doOnNext(new BaseConsumer<JuHuoDeviceInfo>() {
                    @Override
                    public void onAccept(JuHuoDeviceInfo juHuoDeviceInfo) {
                        // Replaces the shared field with the server copy, so later setters change
                        // and save the fresh values.
                        mJuHuoDeviceInfo = juHuoDeviceInfo;
                        mDaoSession.getJuHuoDeviceInfoDao().insertOrReplaceInTx(juHuoDeviceInfo);

                        //更新数据库
                        DeviceInfo deviceInfo = mDaoSession.getDeviceInfoDao()
                                .queryBuilder()
                                .where(DeviceInfoDao.Properties.Imei.eq(juHuoDeviceInfo.getImei()))
                                .unique();
                        // When no DeviceInfo row matches the IMEI, the extended info is still
                        // saved, but DeviceInfo and the cached device stay unchanged.
                        if (deviceInfo == null) {
                            return;
                        }
                        // Copies avatar, phone and name into the DeviceInfo row and then into
                        // DataCache, so other readers of the device see the server values.
                        deviceInfo.setAvator(juHuoDeviceInfo.getAvator());
                        deviceInfo.setPhone(juHuoDeviceInfo.getPhone());
                        deviceInfo.setName(juHuoDeviceInfo.getName());
                        mDaoSession.getDeviceInfoDao().update(deviceInfo);

                        //更新缓存
                        mDataCache.setDevice(deviceInfo);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<JuHuoDeviceInfo>() {
                    @Override
                    public void onSuccess(JuHuoDeviceInfo info) {
                        // The view may have been detached by the time the response arrives, so
                        // display is skipped in that case.
                        if (view != null) {
                            showData(info);
                        }
                    }
                });
    }

    // 每当前面操作有改变某项设置的  需要调用改设置的api后   回写给DeviceInfo中的字段   相应界面显示就能跟着变化了
    private JuHuoDeviceInfo mJuHuoDeviceInfo;

    /**
     * Sends the reject-stranger-call option to the server. On code 0 it updates the field and its
     * database row on the io thread, then updates the view on the main thread. Success, failure
     * and error all dismiss the loading dialog.
     */
    @Override
    @SuppressLint("CheckResult")
    public void setRejectStrangerCall(int option) {
        // The loading dialog appears only when the option differs from the stored one. For
        // example, with a stored 1 and an option of 1, no dialog shows, yet the request is still
        // sent and dismissLoadingDialog is still called.
        if (mJuHuoDeviceInfo.getOpRejectStrangeCall() != option) {
            view.showLoading(R.string.setting);
        }
        mRxHelper.setLifecycleEvent(FragmentEvent.DESTROY)
                .getFlowable(mNetApi.setRejectStrangerCall(mDataCache.getDevice().getVendor(), mDataCache.getDevice().getImei(),
                        mDataCache.getUser().getOpenid(),
                        mDataCache.getUser().getAccesstoken(),
                        option), lifecycleProvider)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnNext(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse response) throws Exception {
                        // Only code 0 changes local state, so a rejected request leaves both the
                        // field and the database at the old value.
                        if (response.getCode() == 0) {
                            mJuHuoDeviceInfo.setOpRejectStrangeCall(option);
                            mDaoSession.getJuHuoDeviceInfoDao().update(mJuHuoDeviceInfo);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        if (view != null) {
                            view.setRejectStrangerCall(option);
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
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (view != null) {
                            view.dismissLoadingDialog();
                        }
                    }
                });
    }

    /**
     * Same flow as the reject-stranger-call setter, but the loading dialog is always shown and the
     * row is saved with insertOrReplaceInTx.
     */
    @Override
    public void setVolumeSetting(int volume) {
        view.showLoading(R.string.setting);
        mRxHelper.setLifecycleEvent(FragmentEvent.DESTROY)
                .getFlowable(mNetApi.setVolumeGrade(mDataCache.getDevice().getVendor(), mDataCache.getDevice().getImei(), mDataCache.getUser().getOpenid(),
                        mDataCache.getUser().getAccesstoken(),
                        volume), lifecycleProvider)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnNext(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse response) throws Exception {
                        // A non-zero code keeps the previous volume in both the field and the
                        // database, while the view is still updated in onSuccess.
                        if (response.getCode() == 0) {
                            mJuHuoDeviceInfo.setOpSettingVolume(volume);
                            mDaoSession.getJuHuoDeviceInfoDao().insertOrReplaceInTx(mJuHuoDeviceInfo);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        if (view != null) {
                            view.setVolume(volume);
                            view.dismissLoadingDialog();
                        }
                    }

                    @Override
                    public void onFailure(BaseResponse response) {
                        super.onFail(response);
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
     * Chooses a dialog from the number of locally stored devices. With more than one, it offers
     * the delete warning, which unbinds only this device. With one, or with none, it offers
     * dissolving the group.
     */
    @Override
    public void unbindDevice() {
        List<DeviceInfo> deviceInfos = mDaoSession.getDeviceInfoDao().queryBuilder().list();
        // 列表中有好几个设备的话  走解绑操作   只剩下一个设备  走解散操作
        if (deviceInfos.size() > 1) {
            // 解绑
            view.showDeleteWarningDialog();
        } else {
            // 解散
            view.showDissolveDialog();
        }
    }

    /**
     * Sends a reset request with flag 1 for the cached device. The subscriber's onStart shows the
     * shutting-down dialog before the request runs. On success it removes the device locally and
     * closes this screen.
     */
    @SuppressLint("CheckResult")
    @Override
    public void resetWatch(final Context context) {
        mRxHelper.setLifecycleEvent(FragmentEvent.DESTROY)
                .getFlowable(mNetApi.resetWatch(mDataCache.getDevice().getVendor(), mDataCache.getDevice().getImei(), mDataCache.getUser().getOpenid(), mDataCache.getUser().getAccesstoken(), 1), lifecycleProvider)
                .subscribeWith(new BaseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        com.midezo.deviceinfo.utils.ToastUtil.showShortToast(R.string.device_msg_reset_device_success);
                        // Local deletion is skipped when the cache has no device or the device has
                        // no IMEI; the screen still closes.
                        if (mDataCache.getDevice() != null && mDataCache.getDevice().getImei() != null) {
                            //清除设备数据库
                            mDaoSession.delete(mDataCache.getDevice());
                            if (sp == null) {
                                sp = SpHelper.init(context);
                            }
                        }
                        view.hideProgress();
                        // 处理完成之后 UI界面表现为 退出 home more 设置界面
                        view.finishSelf();
                        // Queried after the current device is deleted. If no devices remain, the
                        // view goes to the first screen. Otherwise only finishSelf applies.
                        List<DeviceInfo> devices = mDaoSession.getDeviceInfoDao().queryBuilder().list();
                        if (devices.isEmpty()) {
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

                    @Override
                    protected void onStart() {
                        super.onStart();
                        if (view != null)
                            view.showShuttingDownDialog();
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

    /**
     * Sends a monitor request with flag 1 and the logged-in user's phone number. Only success
     * gives feedback, a toast, and no local state changes.
     */
    @Override
    public void monitorDevice(String data) {
        mRxHelper.setLifecycleEvent(FragmentEvent.DESTROY)
                .getFlowable(mNetApi.monitorDevice(mDataCache.getDevice().getVendor(), mDataCache.getDevice().getImei(),
                        mDataCache.getUser().getOpenid(),
                        mDataCache.getUser().getAccesstoken(),
                        1,
                        mDataCache.getUser().getPhone()
                ), lifecycleProvider)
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
     * Returns the shared extended-info object. It is null until onStart's cached load or server
     * response has set it.
     */
    @Override
    public JuHuoDeviceInfo getJuHuoDeviceInfo() {
        return mJuHuoDeviceInfo;
    }

    /**
     * Sends the location mode and, on code 0, stores it in the field and the database. Unlike the
     * other setters, it shows no loading dialog and updates the view only on success.
     */
    @Override
    public void setLocationMode(final int locationMode) {
        mRxHelper.setLifecycleEvent(FragmentEvent.DESTROY)
                .getFlowable(mNetApi.setLocationMode(
                        mDataCache.getDevice().getVendor(), mDataCache.getDevice().getImei(),
                        mDataCache.getUser().getOpenid(),
                        mDataCache.getUser().getAccesstoken(),
                        locationMode), lifecycleProvider)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnNext(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse response) throws Exception {
                        if (response.getCode() == 0) {
                            mJuHuoDeviceInfo.setOpLocationMode(locationMode);
                            mDaoSession.getJuHuoDeviceInfoDao().insertOrReplaceInTx(mJuHuoDeviceInfo);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        view.setLocationMode(locationMode);
                    }
                });
    }

    /**
     * Dissolves the user's group, addressed by the user's group id rather than a device IMEI. On
     * success it shows a toast and sends the view to the first screen.
     */
    @Override
    public void dissolveGroup() {
        mRxHelper.setLifecycleEvent(FragmentEvent.DESTROY)
                .getFlowable(mNetApi.dissolveGroup(mDataCache.getUser().getGroupid(), mDataCache.getUser().getOpenid(), mDataCache.getUser().getAccesstoken()), lifecycleProvider)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnNext(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse response) throws Exception {
                        // Local devices are cleared only when the server accepts the dissolve.
                        // The user record is kept.
                        if (response.getCode() == 0) {
                            DBUtils.deleteAllDeviceWithoutUser(mDaoSession, mDataCache);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new BaseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        com.midezo.deviceinfo.utils.ToastUtil.showShortToast(R.string.device_msg_disolveGroup);
                        view.Go2First();
                    }
                });
    }

    /**
     * Removes the link between the user and the cached device by IMEI. On code 0 it deletes that
     * device from the database and clears it from DataCache before the main-thread subscriber
     * runs.
     */
    @Override
    public void deleteDevice() {
        mRxHelper.setLifecycleEvent(FragmentEvent.DESTROY)
                .getFlowable(mNetApi.deleteRelatedDevice(
                        mDataCache.getUser().getOpenid(),
                        mDataCache.getUser().getAccesstoken(),
                        mDataCache.getDevice().getImei()), lifecycleProvider)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnNext(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse response) throws Exception {
                        if (response.getCode() == 0) {
                            //响应为0时 再进行删除本地设备
                            mDaoSession.delete(mDataCache.getDevice());
                            // After a successful unbind the cache holds no device.
                            mDataCache.setDevice(null);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        com.midezo.deviceinfo.utils.ToastUtil.showShortToast(R.string.device_msg_unbind_success);
                        if (view != null) {
                            view.finishSelf();
                            view.dismissLoadingDialog();
                        }
                    }

                    @Override
                    public void onFailure(BaseResponse response) {
                        if (view != null) {
                            view.dismissLoadingDialog();
                        }
                        // Code 600 gets its own toast, saying an IMEI-account login cannot unbind
                        // its own device, and skips the superclass's failure handling. Every other
                        // code goes to super.onFailure.
                        if (response.getCode() == 600) {
                            com.midezo.deviceinfo.utils.ToastUtil.showShortToast("由于您使用IMEI账号登录，将不能解绑自身设备");
                            return;
                        } else {
                            super.onFailure(response);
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
     * Shows a loading dialog and sends a shutdown request with flag 0. RxSubscriber splits
     * responses into onNormal and onAbnormal, and those two paths and onError all dismiss the
     * dialog.
     */
    @Override
    public void shutDownRemoteDevice() {
        view.showLoading(R.string.device_msg_shutdown_device_ing);
        mRxHelper.setLifecycleEvent(FragmentEvent.DESTROY)
                .getFlowable(mNetApi.setShutDownRemoteDevice(mDataCache.getDevice().getVendor(),
                        mDataCache.getDevice().getImei(),
                        mDataCache.getUser().getOpenid(),
                        mDataCache.getUser().getAccesstoken(),
                        0),
                        lifecycleProvider)
                .subscribeWith(new RxSubscriber<BaseResponse>() {
                    @Override
                    public void onNormal(BaseResponse baseResponse) {
                        com.midezo.deviceinfo.utils.ToastUtil.showShortToast(R.string.device_msg_shutdown_device_success);
                        if (view != null) {
                            view.dismissLoadingDialog();
                        }
                    }

                    @Override
                    public void onAbnormal(BaseResponse baseResponse) {
                        super.onAbnormal(baseResponse);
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
     * Does nothing; the requests here are tied to FragmentEvent.DESTROY, not to stop.
     */
    @Override
    public void onStop() {
    }

    /**
     * 视图赋值
     *
     * @param deviceInfo {@link JuHuoDeviceInfo} 构造视图数据源
     */
    private void showData(JuHuoDeviceInfo deviceInfo) {
        // Called with both the cached row and the server response, so one onStart can fill the
        // screen twice.
        view.setDeviceNumber(deviceInfo.getPhone());
        view.setName(deviceInfo.getName());

        view.setAvator(deviceInfo.getAvator());
        // Voltage is a fraction scaled to a whole percent with truncation: 0.87 gives "87%", and
        // 0.875 gives 87.5, cast to 87, so "87%".
        view.setVoltage((int) (deviceInfo.getVoltage() * 100.0F) + "%");
        view.setRejectStrangerCall(deviceInfo.getOpRejectStrangeCall());
        view.setVolume(deviceInfo.getOpSettingVolume());
        // 位置模式
        view.setLocationMode(deviceInfo.getOpLocationMode());
        // The action button and code entry show only for admins and are hidden as GONE otherwise.
        // Any exception here is only logged, and the fields set above remain on screen.
        try {
            view.setBtnVisible(mDataCache.getUser().getIsAdmin() ? View.VISIBLE : View.GONE);
            view.setKvvCodeVisible(mDataCache.getUser().getIsAdmin() ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            Log.e("qqqqq", "ep:" + e.toString());
        }
    }
}
