/*
 * Fetches and uploads a health-code image for the current device. queryHealthCode sends the device
 * IMEI and the user's access token, and when the response code is zero it hands the returned URL
 * to the view on the main thread. save reads a local image path into bytes, wraps them as a
 * multipart part with the token, and uploads them. It then shows a success toast and closes the
 * view, or dismisses the loading dialog on failure or error. Both requests read device and user
 * from mDataCache, which must already hold them, and both go through mRxHelper.getFlowable with
 * the lifecycle provider.
 */
package com.midezo.deviceinfo.activity.health_code;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.base.mvp.RxBasePresenter;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.midezo.deviceinfo.rxretrofit.ResponseSubscriber;
import com.midezo.deviceinfo.rxretrofit.response.HealthCodeResponse;
import com.lk.chatlibrary.utils.BitmapUtils;
import com.midezo.deviceinfo.utils.ToastUtil;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class HealthCodePresenter extends RxBasePresenter<HealthCodeContract.IView, ActivityEvent> implements HealthCodeContract.IPresenter {
    private JokeNetApi netApi;
    private DaoSession mDaoSession;
    private DataCache mDataCache;

    /**
     * View, lifecycle provider and rx helper go to the base presenter, which holds the mView,
     * mLifecycleProvider and mRxHelper fields this class reads but does not declare.
     */
    @Inject
    public HealthCodePresenter(IBaseView view, LifecycleProvider<ActivityEvent> lifecycleProvider,
                               RxHelper<ActivityEvent> rxHelper, JokeNetApi netApi, DataCache mDataCache, DaoSession mDaoSession) {
        super(view, lifecycleProvider, rxHelper);
        this.netApi = netApi;
        this.mDaoSession = mDaoSession;
        this.mDataCache = mDataCache;
    }

    @SuppressLint("CheckResult")
    public void queryHealthCode() {

        // The view is updated inside doOnNext, which sits after observeOn(mainThread), so
        // setHealthCode runs on the UI thread. The later observeOn(io) moves only the subscriber's
        // callbacks back onto an IO thread. A nonzero code leaves the view untouched.
        mRxHelper.getFlowable(netApi.queryHealthCode(mDataCache.getDevice().getImei(), mDataCache.getUser().getAccesstoken()), mLifecycleProvider)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<HealthCodeResponse>() {
                    @Override
                    public void accept(HealthCodeResponse response) throws Exception {
                        if (response.getCode() == 0) {

                            mView.setHealthCode(response.getUrl());
                        }
                    }
                })
                .observeOn(Schedulers.io())
                .subscribeWith(new ResponseSubscriber<HealthCodeResponse>() {
                    @Override
                    public void onSuccess(HealthCodeResponse response) {

                    }
                });

    }

    @SuppressLint("CheckResult")
    @Override
    public void save(String path) {

        // The token is sent as a form value with no media type. It is built before the path check,
        // but nothing is sent when the path yields no part.
        RequestBody openId = RequestBody.create(null, mDataCache.getUser().getAccesstoken());
        MultipartBody.Part part = getPart(path);
        // A null or empty path gives no part, so no request is made and the view gets no callback
        // at all.
        if (part == null) {
            return;
        }
        mRxHelper.getFlowable(netApi.saveHealthCode(mDataCache.getDevice().getImei(), openId, part), mLifecycleProvider)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnNext(new Consumer<HealthCodeResponse>() {
                    @Override
                    public void accept(HealthCodeResponse response) throws Exception {
                        response.getCode();
                    }
                })

                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseSubscriber<HealthCodeResponse>() {
                    @Override
                    public void onSuccess(HealthCodeResponse codeResponse) {
                        ToastUtil.showShortToast(R.string.submit_success);
                        mView.finishSelf();
                    }

                    @Override
                    public void onFailure(HealthCodeResponse response) {
                        // The superclass handles the failure response first. The view stays open,
                        // so its loading dialog is dismissed here; onError below does the same.
                        super.onFailure(response);
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.dismissLoadingDialog();
                    }
                });


    }

    private MultipartBody.Part getPart(String path) {

        if (path == null || TextUtils.isEmpty(path)) return null;
        byte[] bytes = BitmapUtils.getByteArrayFromBitmap(path);

        return MultipartBody.Part.createFormData("image", "health", RequestBody.create(MediaType.parse("image/*"), bytes));
    }

    /**
     * Both lifecycle hooks are overrides that do nothing here.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }
}
