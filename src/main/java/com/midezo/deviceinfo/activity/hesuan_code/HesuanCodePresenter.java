/*
 * Loads and saves the code for the current device through JokeNetApi, sending the device IMEI and
 * the user access token from DataCache with each request. RxHelper wraps each request with the
 * activity lifecycle, and the request runs on the io scheduler. queryHesuanCode passes a
 * successful response's content to showHesuanCode on the main thread. save shows a toast and
 * closes the view on success, and hides the loading dialog on failure or error.
 */
package com.midezo.deviceinfo.activity.hesuan_code;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.base.mvp.RxBasePresenter;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.midezo.deviceinfo.rxretrofit.ResponseSubscriber;
import com.midezo.deviceinfo.rxretrofit.response.HesuanCodeResponse;
import com.midezo.deviceinfo.utils.ToastUtil;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class HesuanCodePresenter extends RxBasePresenter<HesuanCodeContract.IView, ActivityEvent> implements HesuanCodeContract.IPresenter {

    private JokeNetApi netApi;
    private DaoSession mDaoSession;
    private DataCache mDataCache;


    @Inject
    public HesuanCodePresenter(IBaseView view,
                               LifecycleProvider<ActivityEvent> activityLifecycleProvider,
                               RxHelper<ActivityEvent> activityEventRxHelper,
                               JokeNetApi netApi,
                               DataCache mDataCache,
                               DaoSession mDaoSession) {
        super(view, activityLifecycleProvider, activityEventRxHelper);
        this.netApi = netApi;
        this.mDaoSession = mDaoSession;
        this.mDataCache = mDataCache;
    }


    @SuppressLint("CheckResult")
    @Override
    public void queryHesuanCode() {
        // DataCache must already hold a device and a user, because both are dereferenced before
        // the request is even built.
        mRxHelper.getFlowable(netApi.queryHsCode(mDataCache.getDevice().getImei(), mDataCache.getUser().getAccesstoken()), mLifecycleProvider)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<HesuanCodeResponse>() {
                    @Override
                    public void accept(HesuanCodeResponse response) throws Exception {
                        // Only code 0 updates the view; any other code leaves the current image
                        // unchanged.
                        if (response.getCode()==0){
                            mView.showHesuanCode(response.getContent());
                        }
                    }
                })
                .observeOn(Schedulers.io())
                .subscribeWith(new ResponseSubscriber<HesuanCodeResponse>() {
                    @Override
                    public void onSuccess(HesuanCodeResponse t) {

                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void save(String hscode) {
        // A null or empty code returns without sending a request.
        if (TextUtils.isEmpty(hscode))return;
        mRxHelper.getFlowable(netApi.saveHsCode(mDataCache.getDevice().getImei(), mDataCache.getUser().getAccesstoken(),
                hscode), mLifecycleProvider)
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
                    public void onSuccess(BaseResponse t) {
                       ToastUtil.showShortToast(R.string.submit_success);
                       mView.finishSelf();
                    }

                    @Override
                    public void onFailure(BaseResponse response) {
                        super.onFailure(response);
                        // super runs first to keep the base handling, then the loading dialog is
                        // hidden; onError does the same.
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.dismissLoadingDialog();
                    }
                });

    }

    /**
     * Required by IBasePresenter; this presenter does nothing on start or stop.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }
}
