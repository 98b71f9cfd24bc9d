/*
 * Backs the device story screen with four network calls, each built from JokeNetApi with the
 * access token and IMEI held in DataCache. Every method follows one path: RxHelper.getFlowable
 * wraps the request with the activity lifecycle provider, the work runs on the io scheduler and
 * results arrive on the main thread, and a ResponseSubscriber turns the outcome into one success
 * or failure callback on the view. The methods share no other state and need no call order.
 */
package com.midezo.deviceinfo.activity.device_story;

import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.base.mvp.RxBasePresenter;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.midezo.deviceinfo.rxretrofit.ResponseSubscriber;
import com.midezo.deviceinfo.rxretrofit.response.StoryDataResponse;
import com.midezo.deviceinfo.rxretrofit.response.StorySwitchResponse;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class DeviceStoryPresenter extends RxBasePresenter<DeviceStoryContract.IView, ActivityEvent> implements DeviceStoryContract.IPresenter {


    private JokeNetApi mNetApi;
    private DaoSession mDaoSession;
    /**
     * Read on every request for the user's access token and the device IMEI, so getUser() and
     * getDevice() must both return non-null values whenever a method below runs.
     */
    private DataCache mDataCache;

    @Inject
    public DeviceStoryPresenter(IBaseView mView, LifecycleProvider<ActivityEvent> lifecycleProvider, RxHelper<ActivityEvent> rxHelper, JokeNetApi mNetApi, DataCache dataCache, DaoSession mDaoSession) {
        super(mView, lifecycleProvider, rxHelper);
        this.mNetApi = mNetApi;
        this.mDaoSession = mDaoSession;
        this.mDataCache = dataCache;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    /**
     * The arguments arrive as (page, pageSize), the order the screen passes them and the API takes
     * them. The trailing -1 is passed through unchanged.
     */
    public void getStoryData(int page, int pageSize) {
        // Both callbacks arrive on the main thread because of observeOn, so the view can update
        // widgets directly from onDataSuccess and onDataFailure.
        mRxHelper.getFlowable(mNetApi.getStoryData(mDataCache.getUser().getAccesstoken(),
                mDataCache.getDevice().getImei(), page, pageSize, -1), mLifecycleProvider)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<StoryDataResponse>() {
                    @Override
                    public void onSuccess(StoryDataResponse data) {
                        mView.onDataSuccess(data);
                    }

                    // Only onError is routed to onDataFailure; onFailure is not overridden here,
                    // so a reply that ResponseSubscriber treats as failed gets its default
                    // handling and the view hears nothing.
                    @Override
                    public void onError(Throwable ex) {
                        mView.onDataFailure();
                    }
                });
    }

    /**
     * Unlike the other calls, the API here takes the IMEI before the access token. pos is never
     * sent; it is handed back unchanged to onDelSuccess so the view can match the result to the
     * item it asked to delete.
     */
    public void delStoryData(final int pos, String storyId) {
        mRxHelper.getFlowable(mNetApi.delStoryData(mDataCache.getDevice().getImei(),
                mDataCache.getUser().getAccesstoken(), storyId), mLifecycleProvider)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse data) {
                        mView.onDelSuccess(pos);
                    }

                    // A failed reply first runs ResponseSubscriber's default handling, then
                    // reports the same onDelFailure used for thrown errors.
                    @Override
                    public void onFailure(BaseResponse t) {
                        super.onFailure(t);
                        mView.onDelFailure();
                    }

                    @Override
                    public void onError(Throwable ex) {
                        mView.onDelFailure();
                    }
                });
    }

    /**
     * status is forwarded as given without checks; success passes the whole BaseResponse to the
     * view, while a failed reply and an error both end in onSetSwitchFailure.
     */
    public void setStorySwitch(String status) {
        mRxHelper.getFlowable(mNetApi.setStorySwitch(mDataCache.getUser().getAccesstoken(),
                mDataCache.getDevice().getImei(), status), mLifecycleProvider)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse data) {
                        mView.onSetSwitchSuccess(data);
                    }

                    @Override
                    public void onError(Throwable ex) {
                        mView.onSetSwitchFailure();
                    }

                    @Override
                    public void onFailure(BaseResponse t) {
                        super.onFailure(t);
                        mView.onSetSwitchFailure();
                    }

                });
    }

    /**
     * Fetches the cached device's current switch state; as in getStoryData, only onError reaches
     * the view's failure callback.
     */
    public void getStorySwitch() {
        mRxHelper.getFlowable(mNetApi.getStorySwitch(mDataCache.getUser().getAccesstoken(),
                mDataCache.getDevice().getImei()), mLifecycleProvider)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<StorySwitchResponse>() {
                    @Override
                    public void onSuccess(StorySwitchResponse data) {
                        mView.onSwitchSuccess(data);
                    }

                    @Override
                    public void onError(Throwable ex) {
                        mView.onSwitchFailure();
                    }
                });
    }
}
