/*
 * Fetches the step ranking for the watch held in DataCache and passes it to the view. Each of the
 * three public queries builds one net API request from the vendor, IMEI, openid and access token
 * plus a period value. query subscribes to that request off the main thread and delivers the list
 * on the main thread. No state is kept between queries, and onStart and onStop do nothing.
 */
package com.midezo.deviceinfo.activity.moc_pacerborad;

import android.text.format.DateFormat;

import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.base.mvp.RxBasePresenter;
import com.midezo.deviceinfo.bean.MobBordResponse;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.midezo.deviceinfo.rxretrofit.ResponseSubscriber;
import com.lk.baselibrary.DataCache;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * 查询当前手表的步数排行：今天（day=yyyy-MM-dd）、本周（week=一年中的第几周）、本月（month=1–12）。
 */
public class MocBoradPresenter extends RxBasePresenter<MocBoradContract.IView, ActivityEvent>
        implements MocBoradContract.IPresenter {
    private JokeNetApi mNetApi;
    private DataCache mDataCache;

    @Inject
    public MocBoradPresenter(IBaseView view, LifecycleProvider<ActivityEvent> provider,
                             RxHelper<ActivityEvent> rxHelper, JokeNetApi netApi, DataCache dataCache) {
        super(view, provider, rxHelper);
        mNetApi = netApi;
        mDataCache = dataCache;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void queryDay() {
        // The date is formatted in the device's default time zone, with a four-digit year and a
        // zero-padded month and day.
        query(mNetApi.queryDateMocBorad(vendor(), imei(), openid(), token(),
                DateFormat.format("yyyy-MM-dd", new Date()).toString()));
    }

    @Override
    public void queryWeek() {
        // WEEK_OF_YEAR follows the default locale's first day of week and minimal days in the
        // first week, so the same day can give different numbers on different locales.
        query(mNetApi.queryWeekMocBorad(vendor(), imei(), openid(), token(),
                Calendar.getInstance().get(Calendar.WEEK_OF_YEAR)));
    }

    @Override
    public void queryMonth() {
        // Calendar.MONTH counts from 0, so adding 1 turns January into 1 and December into 12.
        query(mNetApi.queryMonthMocBorad(vendor(), imei(), openid(), token(),
                Calendar.getInstance().get(Calendar.MONTH) + 1));
    }

    private void query(Flowable<MobBordResponse> request) {
        // The request runs on the io scheduler and the result comes back on the main thread, where
        // the view may change its widgets.
        mRxHelper.getFlowable(request, mLifecycleProvider)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<MobBordResponse>() {
                    @Override
                    public void onSuccess(MobBordResponse response) {
                        // A null data list becomes an empty one, so the view still clears its old
                        // rows and binds an empty podium.
                        mView.showRanking(response.getData() != null ? response.getData() : new ArrayList<>());
                    }
                });
    }

    /**
     * These helpers read DataCache on every call, so a changed device or user applies to the next
     * query. They assume both are cached; a null from getDevice or getUser ends in a
     * NullPointerException.
     */
    private int vendor() {
        return mDataCache.getDevice().getVendor();
    }

    private String imei() {
        return mDataCache.getDevice().getImei();
    }

    private String openid() {
        return mDataCache.getUser().getOpenid();
    }

    private String token() {
        return mDataCache.getUser().getAccesstoken();
    }
}
