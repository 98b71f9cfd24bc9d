/*
 * Drives the do-not-disturb editor: onStart reads the period held by the view and fills a one-row
 * list plus the start and end times, and saveNoDisturbInfo reads the edited values back from the
 * view and sends one request. Both methods decide whether the period is new with the same null
 * check on the view's period. Device and user credentials come from DataCache at save time. The
 * view is told saving finished only from the success callback.
 */
package com.midezo.deviceinfo.activity.edit_no_disturb;

import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.base.mvp.RxBasePresenter;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.midezo.deviceinfo.rxretrofit.ResponseSubscriber;
import com.midezo.deviceinfo.rxretrofit.response.NoDisturbResponse;
import com.midezo.deviceinfo.utils.EditNoDisturbUtils;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.base.BaseResponse;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Loads the period into the editor and saves it: a new period is added (POST disturbBan), an
 * existing one is changed (PATCH disturbBan). The week goes to the watch as 7 bits, Sunday first.
 */
public class EditNoDisturbPresenter extends RxBasePresenter<EditNoDisturbContract.IView, ActivityEvent>
        implements EditNoDisturbContract.IPresenter {

    private JokeNetApi mNetApi;
    private DataCache mDataCache;

    @Inject
    public EditNoDisturbPresenter(IBaseView view, LifecycleProvider<ActivityEvent> lifecycleProvider,
                                  RxHelper<ActivityEvent> rxHelper, JokeNetApi netApi, DataCache dataCache) {
        super(view, lifecycleProvider, rxHelper);
        this.mNetApi = netApi;
        this.mDataCache = dataCache;
    }

    @Override
    public void onStart() {
        NoDisturbResponse noDisturb = mView.getNoDisturb();
        // 新增时默认周一至周五
        String week = noDisturb == null ? "周一至周五" : EditNoDisturbUtils.binaryToWeek(noDisturb.getWeek());
        // Built fresh on each onStart, so a repeated start replaces the row instead of appending
        // another.
        List<EditNoDisturbBean> list = new ArrayList<>();
        list.add(new EditNoDisturbBean("重复", week));
        mView.setNoDisturbInfoList(list);
        // Times are pushed to the view only for an existing period; a new one keeps whatever the
        // view already shows.
        if (noDisturb != null) {
            mView.setStartTime(noDisturb.getStarttime());
            mView.setEndedTime(noDisturb.getEndedtime());
        }
    }

    @Override
    public void saveNoDisturbInfo() {
        NoDisturbResponse noDisturb = mView.getNoDisturb();
        // Read when saving rather than in the constructor, so the device and user currently in the
        // cache are the ones sent.
        int vendor = mDataCache.getDevice().getVendor();
        String imei = mDataCache.getDevice().getImei();
        String openid = mDataCache.getUser().getOpenid();
        String token = mDataCache.getUser().getAccesstoken();
        // The week text shown in the view is turned back into the bit form used by the server.
        String week = EditNoDisturbUtils.weekToBinary(mView.getWeek());
        // Same null test as onStart: null adds a period with a final argument of 1, otherwise the
        // period is modified by its id and its current status is sent back as it was.
        Flowable<? extends BaseResponse> request = noDisturb == null
                ? mNetApi.addNoDisturb(vendor, imei, openid, token, week, mView.getStartTime(), mView.getEndedTime(), 1)
                : mNetApi.modifyNoDisturb(vendor, imei, openid, token, noDisturb.getId(), week,
                mView.getStartTime(), mView.getEndedTime(), noDisturb.getStatus());
        // Subscribed on the IO scheduler and observed on the main thread, so the success callback
        // may call the view directly.
        mRxHelper.getFlowable((Flowable<BaseResponse>) request, mLifecycleProvider)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        // Only success reaches the view; failure and error keep the
                        // ResponseSubscriber defaults, with no view method called here.
                        mView.saveNoDisturbInfo();
                    }
                });
    }

    @Override
    public void onStop() {

    }
}
