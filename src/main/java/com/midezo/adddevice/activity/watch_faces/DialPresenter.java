/*
 * Turns screen requests into network calls. getWatchFaces fetches the face list for the cached
 * device's model, and doPay asks the server to prepare a payment for one face. Each builds a
 * parameter map, turns it into a JSON body with createJsonBody, and runs the call through
 * mRxHelper together with the lifecycle provider. Results reach the view on the main thread.
 * Device and user details come from the injected DataCache.
 */
package com.midezo.adddevice.activity.watch_faces;

import com.google.gson.Gson;
import com.midezo.adddevice.activity.watch_faces.decoration.MySection;
import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.adddevice.base.mvp.IBaseView;
import com.midezo.adddevice.base.mvp.RxBasePresenter;
import com.midezo.adddevice.rxretrofit.JokeNetApi;
import com.midezo.adddevice.rxretrofit.response.PreparePayResponse;
import com.midezo.adddevice.rxretrofit.response.WatchFacesResponse;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.dao.gen.DaoSession;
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

public class DialPresenter extends RxBasePresenter<DialContract.IView, ActivityEvent> implements DialContract.IPresenter {
    private JokeNetApi api;
    private Disposable mDisposable;
    private DaoSession mDaoSession;
    private DataCache mDataCache;
    private SpHelper mSpHelper;

    @Inject
    DialPresenter(IBaseView view, LifecycleProvider<ActivityEvent> lifecycleProvider, RxHelper<ActivityEvent> rxHelper,
                  JokeNetApi jokeNetApi, DaoSession daoSession, SpHelper spHelper, DataCache dataCache) {
        super(view, lifecycleProvider, rxHelper);
        this.api = jokeNetApi;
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

    /**
     * 获取表盘列表
     */
    public void getWatchFaces(String model) {
        Map<String, Object> params = new HashMap<>();
        params.put("deviceModel", mDataCache.getDevice().getModel());
        // Requests the first page with up to 100 entries, sending the paging values as strings.
        params.put("current", "1");
        params.put("pageSize", "100");
        // The network work is subscribed on the io scheduler and results are delivered on the main
        // thread, so the view callbacks can touch the UI.
        mRxHelper.getFlowable(api.getWatchFaces(createJsonBody(params)), mLifecycleProvider)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResourceSubscriber<WatchFacesResponse>() {
                    @Override
                    public void onNext(WatchFacesResponse watchFacesResponse) {
                        // Every emitted response is passed on without checking its code;
                        // DialActivity's doRefreshData decides whether it holds usable data.
                        mView.onWatchFacesSuccess(watchFacesResponse);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.onWatchFacesFail();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void doPay(MySection section) {
        Map<String, Object> params = new HashMap<>();
        params.put("appUserId", mDataCache.getUser().getOpenid());
        params.put("appUsername", mDataCache.getUser().getName());
        // The section must be a content row, since its face (section.t) supplies the dial id sent
        // as the product.
        params.put("producedId", section.t.getDialId());
        params.put("imei", mDataCache.getDevice().getImei());
        params.put("systemType", "1");
        mRxHelper.getFlowable(api.getPreparePay(createJsonBody(params)), mLifecycleProvider)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResourceSubscriber<PreparePayResponse>() {
                    @Override
                    public void onNext(PreparePayResponse preparePayResponse) {
                        // Unlike the list request, the code is checked here. Only 200 counts as
                        // success; any other code, or a transport error, goes to onPreparePayFail.
                        if (preparePayResponse.getCode() == 200) {
                            mView.onPreparePaySuccess(preparePayResponse);
                        } else {
                            mView.onPreparePayFail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onPreparePayFail();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Gson serializes the map into a JSON object such as
     * {"current":"1","pageSize":"100","deviceModel":...}, with keys in HashMap iteration order.
     * The body is sent as UTF-8 JSON.
     */
    protected RequestBody createJsonBody(Object obj) {
        String objStr = new Gson().toJson(obj);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), objStr);
    }
}
