/*
 * Loads a device's track history for the screen's view. loadLocusList fetches the dates that have
 * tracks, then either loads the selected day's points through loadLocus or empties them through
 * clearDataAndRefresh; deleteHistorical removes records and then reruns that chain. Every request
 * is bound to the fragment lifecycle, composed with RxHelper.io_main, and reads vendor, openid and
 * accesstoken from DataCache at call time. The view pulls results through the getters after
 * refreshData.
 */
package com.dorrelix.location.function.track;

import android.text.TextUtils;

import com.dorrelix.location.bean.Amount;
import com.dorrelix.location.bean.Locus;
import com.dorrelix.location.retrofit.LocationNetApi;
import com.dorrelix.location.retrofit.response.AmountResponse;
import com.dorrelix.location.retrofit.response.LocusResponse;
import com.dorrelix.location.utils.DateUtils;
import com.dorrelix.location.utils.QueryUtils;
import com.dorrelix.location.rxfamily.RxHelper;
import com.dorrelix.location.rxfamily.RxSubscriber;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.utils.ToastUtil;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 历史轨迹：有轨迹的日期、某天的轨迹点、删除某天的轨迹
 */
final class ShowLocusPresenter implements ShowLocusContract.Presenter {
    private final ShowLocusContract.View mView;
    private final LocationNetApi mNetApi;
    private final LifecycleProvider<FragmentEvent> mLifecycleProvider;
    private final DataCache mDataCache;
    /**
     * Null until setImei is called; loadLocusList and loadLocus put it in the request path, while
     * deleteHistorical takes its own imei argument.
     */
    private String mImei;
    /**
     * Replaced rather than mutated on each load or clear, so a reference taken from getLocusList
     * before a refresh keeps the old points.
     */
    private List<Locus> mLocusList = new ArrayList<>();
    private List<Amount> mAmountList = new ArrayList<>();
    /**
     * Final and cleared in place, unlike the other two lists, so a reference from getLoucsDates
     * stays current across reloads.
     */
    private final List<String> mLocusDates = new ArrayList<>();

    @Inject
    ShowLocusPresenter(ShowLocusContract.View view, LocationNetApi netApi,
                       LifecycleProvider<FragmentEvent> lifecycleProvider, DataCache dataCache) {
        mView = view;
        mNetApi = netApi;
        mLifecycleProvider = lifecycleProvider;
        mDataCache = dataCache;
    }

    @Inject
    void setupListeners() {
        mView.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void setImei(String imei) {
        mImei = imei;
    }

    /**
     * Read from the cached device on every request, so a device change in DataCache takes effect
     * on the next call.
     */
    private int vendor() {
        return mDataCache.getDevice().getVendor();
    }

    @Override
    public void loadLocusList() {
        mNetApi.queryLocusAmount(vendor(), mImei, mDataCache.getUser().getOpenid(), mDataCache.getUser().getAccesstoken())
                .compose(mLifecycleProvider.<AmountResponse>bindToLifecycle())
                .compose(RxHelper.<AmountResponse>io_main())
                .subscribe(new RxSubscriber<AmountResponse>() {
                    @Override
                    public void onNormal(AmountResponse response) {
                        // A missing amounts list becomes empty, so neither the loop below nor
                        // getAmountList ever sees null.
                        mAmountList = response.getAmounts() == null ? new ArrayList<>() : response.getAmounts();
                        mLocusDates.clear();
                        for (Amount amount : mAmountList) {
                            mLocusDates.add(amount.getDate());
                        }
                        // Example: with dates [a, b], a selected date of b loads b's points, while
                        // a selected date of c clears the list and refreshes the view without
                        // sending a second request.
                        if (mLocusDates.contains(mView.getSelectDate())) {
                            loadLocus();
                        } else {
                            clearDataAndRefresh();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super passes the error to the shared handler; the view then shows the
                        // no-network state, and the previous lists stay as they were.
                        super.onError(t);
                        mView.showNoNet();
                    }
                });
    }

    @Override
    public void loadLocus() {
        String date = mView.getSelectDate();
        // The selected day is turned into a half-open range in seconds, from that day's midnight
        // up to the next day's midnight, so a point stamped exactly at the next midnight belongs
        // to the next day.
        String query = QueryUtils.getTimeQuery(DateUtils.getStampOfDayBegin(date), DateUtils.getStampApartDays(date, 1));
        // onNormal, onAbnormal and onError below each hide this indicator again.
        mView.showLoading();
        // The value 1000 is sent as the num query parameter.
        mNetApi.queryLocus(vendor(), mImei, mDataCache.getUser().getOpenid(), 1000,
                mDataCache.getUser().getAccesstoken(), query)
                .compose(mLifecycleProvider.<LocusResponse>bindToLifecycle())
                .compose(RxHelper.<LocusResponse>io_main())
                .subscribe(new RxSubscriber<LocusResponse>() {
                    @Override
                    public void onNormal(LocusResponse response) {
                        mView.hideLoading();
                        mLocusList = response.getLocations() == null ? new ArrayList<>() : response.getLocations();
                        mView.refreshData();
                    }

                    @Override
                    public void onAbnormal(LocusResponse response) {
                        super.onAbnormal(response);
                        mView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.hideLoading();
                        mView.showNoNet();
                    }
                });
    }

    @Override
    public void clearDataAndRefresh() {
        // Assigns a new empty list rather than calling clear(), the same way loadLocus replaces
        // the list.
        mLocusList = new ArrayList<>();
        mView.refreshData();
    }

    @Override
    public List<Locus> getLocusList() {
        return mLocusList;
    }

    @Override
    public List<Amount> getAmountList() {
        return mAmountList;
    }

    @Override
    public List<String> getLoucsDates() {
        return mLocusDates;
    }

    @Override
    public void deleteHistorical(String imei, List<String> ids) {
        // ids are joined with commas, so an empty list sends an empty string.
        mNetApi.deleteLocus(vendor(), imei, mDataCache.getUser().getOpenid(), mDataCache.getUser().getAccesstoken(),
                TextUtils.join(",", ids))
                .compose(mLifecycleProvider.<BaseResponse>bindToLifecycle())
                .compose(RxHelper.<BaseResponse>io_main())
                .subscribe(new RxSubscriber<BaseResponse>() {
                    @Override
                    public void onNormal(BaseResponse response) {
                        ToastUtil.toastShort("删除成功");
                        // Reloading the dates also reloads or clears the selected day;
                        // loadLocusList uses mImei, not the imei passed to this method.
                        loadLocusList();
                    }
                });
    }
}
