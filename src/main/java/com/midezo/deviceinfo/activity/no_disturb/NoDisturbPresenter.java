/*
 * Runs the do-not-disturb requests for the list screen. Every call sends the vendor, IMEI, openid
 * and access token from DataCache. RxHelper binds each call to the activity lifecycle; the call
 * runs on the io scheduler and reports to the view on the main thread. Positions from the view are
 * carried into the success callbacks so the view can update the right row, and onStart reloads the
 * whole list.
 */
package com.midezo.deviceinfo.activity.no_disturb;

import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.base.mvp.RxBasePresenter;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.midezo.deviceinfo.rxretrofit.ResponseSubscriber;
import com.midezo.deviceinfo.rxretrofit.response.NoDisturbListResponse;
import com.midezo.deviceinfo.rxretrofit.response.NoDisturbResponse;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.base.BaseResponse;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Lists, deletes and switches the watch's do-not-disturb periods (disturbBan).
 */
public class NoDisturbPresenter extends RxBasePresenter<NoDisturbContract.IView, ActivityEvent>
        implements NoDisturbContract.IPresenter {

    private JokeNetApi mNetApi;
    private DataCache mDataCache;

    @Inject
    public NoDisturbPresenter(IBaseView view, LifecycleProvider<ActivityEvent> lifecycleProvider,
                              RxHelper<ActivityEvent> rxHelper, JokeNetApi netApi, DataCache dataCache) {
        super(view, lifecycleProvider, rxHelper);
        this.mNetApi = netApi;
        this.mDataCache = dataCache;
    }

    @Override
    public void queryNoDisturbList() {
        mRxHelper.getFlowable(mNetApi.queryNoDisturbList(mDataCache.getDevice().getVendor(), mDataCache.getDevice().getImei(),
                mDataCache.getUser().getOpenid(), mDataCache.getUser().getAccesstoken()), mLifecycleProvider)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<NoDisturbListResponse>() {
                    @Override
                    public void onSuccess(NoDisturbListResponse response) {
                        // A missing list is turned into an empty one so the view can test isEmpty
                        // without a null check.
                        mView.showNoDisturbList(response.getDisturbBans() == null
                                ? new ArrayList<NoDisturbResponse>() : response.getDisturbBans());
                    }
                });
    }

    @Override
    public void deleteNoDisturb(final int position, NoDisturbResponse noDisturb) {
        // Only the entry's id identifies what the server deletes.
        mRxHelper.getFlowable(mNetApi.deleteNoDisturb(mDataCache.getDevice().getVendor(), mDataCache.getDevice().getImei(),
                mDataCache.getUser().getOpenid(), mDataCache.getUser().getAccesstoken(), noDisturb.getId()), mLifecycleProvider)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        mView.deleteSuccess(position);
                    }
                });
    }

    @Override
    public void switchNoDisturb(final int position, NoDisturbResponse noDisturb, boolean isOpen) {
        // For example, isOpen true gives 1 and false gives 0; the view later writes the same value
        // into the entry.
        final int status = isOpen ? 1 : 0;
        // Sends the entry's current week, start time and end time back with the new status, so a
        // switch toggle resubmits the rest of the period as it is. The entry object itself is not
        // changed here.
        mRxHelper.getFlowable(mNetApi.modifyNoDisturb(mDataCache.getDevice().getVendor(), mDataCache.getDevice().getImei(),
                mDataCache.getUser().getOpenid(), mDataCache.getUser().getAccesstoken(), noDisturb.getId(),
                noDisturb.getWeek(), noDisturb.getStarttime(), noDisturb.getEndedtime(), status), mLifecycleProvider)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        mView.switchSuccess(position, status);
                    }
                });
    }

    @Override
    public void onStart() {
        // Reloads the full list each time this runs; the view replaces its list rather than
        // merging it.
        queryNoDisturbList();
    }

    @Override
    public void onStop() {

    }
}
