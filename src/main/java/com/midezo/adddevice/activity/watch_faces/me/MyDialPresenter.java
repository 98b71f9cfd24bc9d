/*
 * Turns each presenter call into one HTTP request through the injected api, with JSON bodies built
 * by createJsonBody and the user's openid read from the shared DataCache. Every request goes
 * through mRxHelper.getFlowable with the lifecycle provider. It is subscribed on the io scheduler
 * and delivers its result on the Android main thread, where an inline subscriber maps it to a view
 * callback. Success is judged per call: the list is forwarded as is, a send counts as done on code
 * 0, and cancel and payment preparation need code 200.
 */
package com.midezo.adddevice.activity.watch_faces.me;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.adddevice.base.mvp.IBaseView;
import com.midezo.adddevice.base.mvp.RxBasePresenter;
import com.midezo.adddevice.rxretrofit.JokeNetApi;
import com.midezo.adddevice.rxretrofit.response.MyWatchFacesResponse;
import com.midezo.adddevice.rxretrofit.response.PreparePayResponse;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.SpHelper;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MyDialPresenter extends RxBasePresenter<MyDialContract.IView,ActivityEvent> implements MyDialContract.IPresenter {

    private JokeNetApi api;
    private DaoSession mDaoSession;
    private SpHelper mSpHelper;

    /**
     * Source of the current user and, for doPay, the current device; getUser() must return a user
     * before any request below runs, since each one dereferences it.
     */
    private DataCache mDataCache;

    private Disposable mDisposable;

    /**
     * Built through injection; the view, lifecycle provider and rx helper go to RxBasePresenter,
     * whose mView, mLifecycleProvider and mRxHelper the request methods use.
     */
    @Inject
    MyDialPresenter(IBaseView view, LifecycleProvider<ActivityEvent> activityLifecycleProvider
            , RxHelper<ActivityEvent> rxUtils, JokeNetApi api, DaoSession daoSession, SpHelper spHelper, DataCache dataCache){
        super(view, activityLifecycleProvider, rxUtils);
        this.api = api;
        this.mDaoSession = daoSession;
        this.mSpHelper = spHelper;
        this.mDataCache = dataCache;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void getMyWatchFaces() {
        // Only the first page is requested, with a page size of 100; no later page is fetched
        // here.
        Map<String,String> map=new HashMap<>();
        map.put("current","1");
        map.put("pageSize","100");
         mRxHelper.getFlowable(api.getMyWatchFaces(mDataCache.getUser().getOpenid(),createJsonBody(map)), mLifecycleProvider)
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribeOn(Schedulers.io())
                .subscribe(new ResourceSubscriber<MyWatchFacesResponse>() {

                    @Override
                    public void onNext(MyWatchFacesResponse response) {
                        // The response is passed on without checking its code; only a thrown error
                        // reaches the fail callback.
                        mView.onMyWatchFacesSuccess(response);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.onMyWatchFacesFail();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 申请退款
     */
    @Override
    public void refund(MyWatchFacesResponse.WatchFace watchFace) {
        // orderDetailId carries the watch face's own id. The reply is only logged and errors are
        // dropped, so the view hears nothing about the refund.
        Map<String,Object> map=new HashMap<>();
        map.put("appUsername",watchFace.getAppUsername());
        map.put("orderDetailId",watchFace.getId());//表盘订单id
        mRxHelper.getFlowable(api.refund(mDataCache.getUser().getOpenid(),createJsonBody(map)), mLifecycleProvider)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResourceSubscriber<BaseResponse>() {

                    @Override
                    public void onNext(BaseResponse response) {
                        LogUtil.e("发起退款："+response.getCode()+"-->"+response.getMsg());

                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 同步至设备
     */
    @Override
    public void sendToDevice(MyWatchFacesResponse.WatchFace watchFace) {
        // The face's imei and download value go to the server with the user's openid and access
        // token; no JSON body is built for this call.
        mRxHelper.getFlowable(api.sendWatchFaceToDevice(watchFace.getImei(),watchFace.getDialDownload(),mDataCache.getUser().getOpenid(),mDataCache.getUser().getAccesstoken()), mLifecycleProvider)
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribeOn(Schedulers.io())
                .subscribe(new ResourceSubscriber<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        // Here 0 means success, unlike the 200 checked in cancelOrder and doPay.
                        // For example, code 0 calls onSendSuccess, while code 500 with an empty
                        // msg calls onSendFail with the default retry text.
                        if (response.getCode() == 0){
                            mView.onSendSuccess();
                        }else {
                            mView.onSendFail(TextUtils.isEmpty(response.getMsg())?"同步失败请重试！":response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Any thrown error gets the same default text; the throwable itself is not
                        // passed to the view.
                        mView.onSendFail("同步失败请重试！");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 取消订单
     */
    @Override
    public void cancelOrder(String timeStamp) {
        // The argument is passed to the api unchanged. Only code 200 counts as cancelled; any
        // other code or a thrown error calls onCancelOrderFail.
        mRxHelper.getFlowable(api.cancelOrder(timeStamp), mLifecycleProvider)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResourceSubscriber<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (baseResponse.getCode() == 200) {
                            mView.onCancelOrderSuccess(baseResponse);
                        }else {
                            mView.onCancelOrderFail();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.onCancelOrderFail();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 交易准备
     */
    public void doPay( String producedId) {
        // Not declared in IPresenter, so callers need the concrete class. The body combines the
        // cached user's openid and name with the cached device's imei, so DataCache must also hold
        // a device. Code 200 leads to onPreparePaySuccess; anything else, or an error, leads to
        // onPreparePayFail.
        Map<String,String> map=new HashMap<>();
        map.put("appUserId", mDataCache.getUser().getOpenid());
        map.put("appUsername",  mDataCache.getUser().getName());
        map.put("producedId",producedId);
        map.put("imei", mDataCache.getDevice().getImei());
        mRxHelper.getFlowable(api.getPreparePay(createJsonBody(map)), mLifecycleProvider)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn( Schedulers.io())
                .subscribe(new ResourceSubscriber<PreparePayResponse>() {
                    @Override
                    public void onNext(PreparePayResponse preparePayResponse) {
                        if (preparePayResponse.getCode() == 200) {
                            mView.onPreparePaySuccess(preparePayResponse);
                        }else {
                            mView.onPreparePayFail();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.onPreparePayFail();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * Serializes any object with a new Gson instance and wraps it as a UTF-8 JSON request body.
     * For example, a map with current "1" and pageSize "100" becomes a JSON object with those two
     * string fields.
     */
    protected RequestBody createJsonBody(Object postBody) {

        String json = new Gson().toJson(postBody);
        return RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), json);
    }
}
