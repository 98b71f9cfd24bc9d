/*
 * Presenter for the flower reward screen. It runs two server requests through mNetApi using the
 * IMEI, openid and access token from DataCache. Each request is subscribed on an io thread and
 * observed on the main thread. Results go to the view: initReward receives the fetched count and
 * showRewardSuccess confirms a send. On failure the server's message is shown as a toast, and a
 * timeout gets its own fixed toast. onStart starts the fetch, so the count loads as soon as the
 * activity calls it after injection.
 */
package com.midezo.deviceinfo.activity.love_reward;

import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.base.mvp.RxBasePresenter;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.midezo.deviceinfo.rxretrofit.ResponseSubscriber;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.bean.DeviceMsgResponse;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;

import javax.inject.Inject;

public class LoveRewardPresenter extends RxBasePresenter<LoveRewardContract.IView,ActivityEvent> implements LoveRewardContract.IPresenter {

    private JokeNetApi mNetApi;
    private DataCache mDataCache;

    /**
     * Dagger supplies the arguments. The first three go to the base class, and the API and cache
     * are kept for building the requests.
     */
    @Inject
    public LoveRewardPresenter(IBaseView IBaseView, LifecycleProvider<ActivityEvent> lifecycleProvider, RxHelper<ActivityEvent> rxHelper, JokeNetApi mNetApi, DataCache dataCache) {
        super(IBaseView, lifecycleProvider, rxHelper);
        this.mNetApi = mNetApi;
        mDataCache = dataCache;
    }

    @Override
    public void getDeviceReward() {
        // Requests the device's current flower count. getFlowable is given mLifecycleProvider,
        // which ties the request to the activity's lifecycle.
        mRxHelper.getFlowable(mNetApi.queryFlower(mDataCache.getDevice().getImei(),mDataCache.getUser().getOpenid(),mDataCache.getUser().getAccesstoken()),mLifecycleProvider)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<DeviceMsgResponse>() {
                    @Override
                    public void onSuccess(DeviceMsgResponse deviceMsgResponse) {
                        // The opFlower value from the response becomes the screen's counter.
                        mView.initReward(deviceMsgResponse.getOpFlower());
                    }

                    @Override
                    public void onFailure(DeviceMsgResponse deviceMsgResponse) {
                        // A rejected request shows the server's own message text.
                        mView.showShortToast(deviceMsgResponse.getMsg());
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A socket timeout gets a fixed message, and every other error is passed
                        // to the base subscriber's handling.
                        if(t instanceof SocketTimeoutException){
                            mView.showShortToast("网络连接异常，请求失败");
                        }else super.onError(t);
                    }

                });
    }

    @Override
    public void sendReward(int reward) {
        // Sends the reward exactly as given. The activity's buttons keep it between 0 and 99.
        mRxHelper.getFlowable(mNetApi.sendReward(mDataCache.getDevice().getImei(),mDataCache.getUser().getOpenid(),mDataCache.getUser().getAccesstoken(),reward),mLifecycleProvider)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        mView.showRewardSuccess();
                    }

                    @Override
                    public void onFailure(BaseResponse baseResponse) {
                        mView.showShortToast(baseResponse.getMsg());
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Same split as in getDeviceReward: timeouts get the fixed toast, and
                        // other errors go to the default handling.
                        if(t instanceof SocketTimeoutException){
                            mView.showShortToast("网络连接异常，请求失败");
                        }else super.onError(t);
                    }
                });
    }

    @Override
    public void onStart() {
        // Loading the current count here is what fills the counter when the screen opens.
        getDeviceReward();
    }

    @Override
    public void onStop() {

    }
}
