/*
 * Backs the device data screen with three server calls, each passed through RxHelper with the
 * activity lifecycle: a list of the account's devices, an add, and a modify. Add and modify share
 * one multipart form built from the view's fields, plus an optional image part. Add also puts the
 * IMEI and the user's phone into the form, while modify passes the IMEI as its own argument. After
 * a successful modify, the local GreenDao row for that IMEI is updated, and so is the cached
 * device when it is the current one, before the view is told.
 */
package com.midezo.deviceinfo.activity.equipment_data;

import android.text.TextUtils;

import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.base.mvp.RxBasePresenter;
import com.midezo.deviceinfo.bean.AddDevicesResponse;
import com.midezo.deviceinfo.bean.DevicesValue;
import com.midezo.deviceinfo.bean.DevicesValueResponse;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.midezo.deviceinfo.rxretrofit.ResponseSubscriber;
import com.midezo.deviceinfo.utils.BitmapUtils;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.squareup.picasso.Picasso;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 设备资料：读取账号关联的设备，添加设备，修改设备资料（名称、性别、生日、身高、体重、电话、关系、头像）。
 */
public class AddWatchPersenter extends RxBasePresenter<AddWatchContract.IView, ActivityEvent> implements AddWatchContract.IPresenter {

    /**
     * Response code that sends the user to login when the device list request fails with it.
     */
    private static final int TOKEN_INVALID = 2003;

    private Picasso mPicasso;
    private JokeNetApi mNetApi;
    private DataCache mDataCache;
    /**
     * Used only after a successful modify, to load and rewrite the stored DeviceInfo row.
     */
    private DaoSession mDaoSession;

    @Inject
    public AddWatchPersenter(IBaseView view, LifecycleProvider<ActivityEvent> lifecycleProvider, RxHelper<ActivityEvent> rxHelper, Picasso picasso, JokeNetApi netApi, DataCache dataCache, DaoSession daoSession) {
        super(view, lifecycleProvider, rxHelper);
        this.mPicasso = picasso;
        this.mNetApi = netApi;
        this.mDataCache = dataCache;
        this.mDaoSession = daoSession;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void getDevicesValue() {
        // Credentials are read from the cache when the request is built; unlike add and modify, no
        // wait dialog is shown.
        mRxHelper.getFlowable(mNetApi.getDevicesValue(mDataCache.getUser().getOpenid(), mDataCache.getUser().getAccesstoken()), mLifecycleProvider)
                .subscribe(new ResponseSubscriber<DevicesValueResponse>() {
                    @Override
                    public void onSuccess(DevicesValueResponse response) {
                        // Owned devices come first and group devices second, matching the view's
                        // parameter order.
                        mView.getDevicesValue(response.getOwnedDevices(), response.getChatGroupDevices());
                    }

                    @Override
                    public void onFailure(DevicesValueResponse response) {
                        // The base failure handling runs first; a null response skips the login
                        // check.
                        super.onFailure(response);
                        if (response != null && response.getCode() == TOKEN_INVALID) {
                            mView.JumpToLogin();
                        }
                    }
                });
    }

    @Override
    public void addDevicesValue() {
        // The wait dialog opens before the request. This class never calls hideLoading, so closing
        // the dialog is left to the view's result callbacks.
        mView.showWaitDialog();
        Map<String, RequestBody> parts = profileParts();
        // These two parts are sent only on add; modify passes the IMEI as a separate argument
        // instead.
        parts.put("imei", text(mView.getImeiValue()));
        parts.put("my_phone", text(mView.getLocalPhoneValue()));
        // Only the openid is a separate argument here; the access token travels inside the form
        // parts.
        mRxHelper.getFlowable(mNetApi.addDevicesValue(mDataCache.getUser().getOpenid(), parts, headImage()), mLifecycleProvider)
                .subscribe(new ResponseSubscriber<AddDevicesResponse>() {
                    @Override
                    public void onSuccess(AddDevicesResponse response) {
                        mView.addDevicesSuccess();
                    }

                    @Override
                    public void onFailure(AddDevicesResponse response) {
                        super.onFailure(response);
                        // Failure and error reach the view through different callbacks, so the
                        // view can react to each one differently.
                        mView.addDevicesFailure();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.addDevicesErorr();
                    }
                });
    }

    @Override
    public void modifyDevicesValue() {
        mView.showWaitDialog();
        // Captured before the request so the callback updates the row for the IMEI that was
        // actually sent.
        final String imei = mView.getImeiValue();
        mRxHelper.getFlowable(mNetApi.modifyDevicesValue(imei, profileParts(), headImage()), mLifecycleProvider)
                .subscribe(new ResponseSubscriber<DevicesValue>() {
                    @Override
                    public void onSuccess(DevicesValue response) {
                        // 本地的设备信息随之更新
                        DeviceInfo device = mDaoSession.getDeviceInfoDao().load(imei);
                        // When there is no local row for this IMEI, only the view is notified and
                        // nothing is inserted.
                        if (device != null) {
                            // Name, sex and phone are read from the view again when the response
                            // arrives, not taken from what was sent.
                            device.setName(mView.getNameValue());
                            device.setSex(mView.getSexValue());
                            device.setPhone(mView.getDevicePhoneValue());
                            // The server's avatar is applied only when non-empty, so a response
                            // without one keeps the stored avatar.
                            if (!TextUtils.isEmpty(response.getAvator())) {
                                device.setAvator(response.getAvator());
                            }
                            // Written back under the same IMEI key it was loaded by.
                            mDaoSession.getDeviceInfoDao().insertOrReplace(device);
                            // Only the currently selected device is replaced in the cache; if no
                            // device is cached, the cache is left unchanged.
                            if (mDataCache.getDevice() != null && imei.equals(mDataCache.getDevice().getImei())) {
                                mDataCache.setDevice(device);
                            }
                        }
                        mView.modifyDevicesSuccess();
                    }

                    @Override
                    public void onFailure(DevicesValue response) {
                        super.onFailure(response);
                        // Unlike add, modify sends both failure and error to the same view
                        // callback.
                        mView.modifyFailure();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.modifyFailure();
                    }
                });
    }

    /** 页面上的资料，按字段名作为表单各部分 */
    private Map<String, RequestBody> profileParts() {
        // A new map is built on every call, so the extra parts added by add never carry over into
        // a later modify.
        Map<String, RequestBody> parts = new HashMap<>();
        parts.put("openid", text(mDataCache.getUser().getOpenid()));
        parts.put("accesstoken", text(mDataCache.getUser().getAccesstoken()));
        parts.put("name", text(mView.getNameValue()));
        parts.put("sex", text(mView.getSexValue()));
        parts.put("birthday", text(mView.getBirthdayValue()));
        parts.put("height", text(mView.getHeightValue()));
        parts.put("weight", text(mView.getWeightValue()));
        parts.put("phone", text(mView.getDevicePhoneValue()));
        parts.put("relationship", text(mView.getRelationshipValue()));
        // The int id is sent as decimal text, so 3 becomes "3".
        parts.put("relationship_image_id", text(String.valueOf(mView.getRelationshipId())));
        return parts;
    }

    /** 新选的头像，没有选时为 null（不发送） */
    private MultipartBody.Part headImage() {
        String path = mView.getHeadImagePath();
        // TextUtils.isEmpty covers both null and "".
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        // The bytes come from BitmapUtils on the calling thread, before the request is subscribed.
        byte[] bytes = BitmapUtils.getByteArrayFromBitmap(path);
        return MultipartBody.Part.createFormData("image", "avator", RequestBody.create(MediaType.parse("image/*"), bytes));
    }

    private static RequestBody text(String value) {
        // A null value becomes an empty text part instead of a missing one, so every key is always
        // present in the form.
        return RequestBody.create(MediaType.parse("text/plain"), value == null ? "" : value);
    }
}
