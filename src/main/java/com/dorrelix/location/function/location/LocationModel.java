/*
 * Wraps the location network API for the current device and user: it reads the device (vendor,
 * IMEI, GPS switch) from DataCache on each call, and it reads the openId and token once at
 * construction. It then runs Rx requests bound to the injected fragment lifecycle. Results reach
 * the presenter through the two nested callback interfaces. The rails list is the exception: it
 * goes into the RailsDao table instead of back to a caller. Each of the three requests has a
 * 10-second timeout and is retried twice.
 */
package com.dorrelix.location.function.location;

import com.dorrelix.location.bean.Locus;
import com.dorrelix.location.bean.Rails;
import com.dorrelix.location.dao.gen.RailsDao;
import com.dorrelix.location.retrofit.LocationNetApi;
import com.dorrelix.location.retrofit.response.LocusResponse;
import com.dorrelix.location.retrofit.response.RailsListResponse;
import com.dorrelix.location.rxfamily.RxHelper;
import com.dorrelix.location.rxfamily.RxSubscriber;
import com.dorrelix.location.utils.DateUtils;
import com.dorrelix.location.utils.QueryUtils;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.base.BaseResponse;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.reactivestreams.Publisher;

class LocationModel {
    private LocationNetApi mNetApi;
    private LifecycleProvider<FragmentEvent> mLifecycleProvider;
    private RailsDao mRailsDao;
    private DataCache mDataCache;
    /**
     * Set only in the constructor. If DataCache has no user at that moment, both stay null for the
     * life of this model, and every request sends them as null.
     */
    private String mOpenId, mToken;

    @Inject
    LocationModel(LocationNetApi netApi, LifecycleProvider<FragmentEvent> lifecycleProvider,
                  RailsDao railsDao, DataCache dataCache) {
        mNetApi = netApi;
        mLifecycleProvider = lifecycleProvider;
        mRailsDao = railsDao;
        mDataCache = dataCache;
        //获取openId和token
        if (dataCache.getUser() == null) return;
        mOpenId = dataCache.getUser().getOpenid();
        mToken = dataCache.getUser().getAccesstoken();
    }

    public String getImei() {
        return mDataCache.getDevice().getImei();
    }

    public int getGPSwitch() {
        return mDataCache.getDevice().getOpGpsSwitch();
    }

    //获取足迹
   void getLocus(final GetLocusCallback callback) {
        // The window runs from the stamp DateUtils gives for the start of today to the stamp one
        // day apart from today's date. QueryUtils turns that pair into the query string.
        String currentDate = DateUtils.getCurrentDate();
        String beginTime = DateUtils
                .getStampOfDayBegin(currentDate);
        String endTime = DateUtils.getStampApartDays(
                currentDate, 1);
        String query = QueryUtils.getTimeQuery(beginTime, endTime);

        // The timeout comes after the lifecycle and RxHelper transformers and before retry(2), so
        // each of up to three attempts gets its own 10 seconds, about 30 seconds in all. The
        // callback is reached only from onNormal, so a failed request never calls it.
        mNetApi.queryLocus(mDataCache.getDevice().getVendor(),
                mDataCache.getDevice().getImei(),
                mOpenId,
                1000, mToken,
                query)
                .compose(mLifecycleProvider.<LocusResponse>bindToLifecycle())
                .compose(RxHelper.<LocusResponse>io_main())
                .timeout(10, TimeUnit.SECONDS)
                .retry(2)
                .subscribe(new RxSubscriber<LocusResponse>() {
                    @Override
                    public void onNormal(LocusResponse response) {
                        callback.onSuccess(response.getLocations());
                    }
                });
    }

    //获取设备当前坐标
    void getDeviceLocation(final GetCurrentLocusCallback callback) {
        mNetApi.queryCurrentLocus(mDataCache.getDevice().getVendor(),
                mDataCache.getDevice().getImei(),
                mOpenId, mToken)
                .subscribeOn(Schedulers.io())
                .timeout(10, TimeUnit.SECONDS)
                .retry(2)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mLifecycleProvider.<BaseResponse>bindToLifecycle())
                .subscribe(new RxSubscriber<BaseResponse>() {
                    @Override
                    public void onNormal(BaseResponse response) {
                        // Success is reported only when the code is 0; a normal response with any
                        // other code reaches no callback method.
                        if (response.getCode() == 0) {
                            callback.onSuccess(response.getMsg());
                        }
                    }

                    @Override
                    public void onAbnormal(BaseResponse response) {
                        // Code 5001 skips the base class's default abnormal handling. Every
                        // abnormal code still sends the message first and then the no-argument
                        // failure.
                        if (response.getCode() != 5001){
                            super.onAbnormal(response);
                        }
                        callback.onfail(response.getMsg());
                        callback.onfail();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After the default error handling, the same fixed timeout text is
                        // reported whatever the throwable was, followed by the bare failure.
                        super.onError(e);
                        callback.onfail("定位超时");
                        callback.onfail();
                    }
                });
    }

    //获取轨迹列表并存储到数据库中
    void loadRailsList(){
        mNetApi.queryRails(mDataCache.getDevice().getImei(), mOpenId, mToken)
                .compose(mLifecycleProvider.<RailsListResponse>bindToLifecycle())
                .timeout(10, TimeUnit.SECONDS)
                .retry(2)
                .doOnNext(new Consumer<RailsListResponse>() {
                    @Override
                    public void accept(RailsListResponse responseBody) throws Exception {
                        //删除原有数据
                        if (responseBody.getRails() != null) {
                            // This step runs before flatMap, so old rows are removed once per
                            // response, before any new rail is written. A non-null but empty list
                            // still clears the table and inserts nothing.
                            mRailsDao.deleteAll();
                        }
                    }
                })
                .flatMap(new Function<RailsListResponse, Publisher<Rails>>() {
                    @Override
                    public Publisher<Rails> apply(RailsListResponse response) throws Exception {
                        return Flowable.fromIterable(response.getRails());
                    }
                })
                .doOnNext(new Consumer<Rails>() {
                    @Override
                    public void accept(Rails rails) throws Exception {
                        // Each rail is tagged with the cached IMEI before insertOrReplace, so
                        // stored rows carry the device the list was fetched for.
                        rails.setDevice_id(mDataCache.getDevice().getImei());
                        mRailsDao.insertOrReplace(rails);
                    }
                })
                .compose(RxHelper.<Rails>io_main())
                .subscribe(new RxSubscriber<Rails>() {
                    // Nothing is needed here, because the rows are already written in the earlier
                    // doOnNext by the time each rail arrives.
                    @Override
                    public void onNormal(Rails rails) {
                    }
                });
    }

    interface GetLocusCallback {
        void onSuccess(List<Locus> locus);
    }

     /**
      * getDeviceLocation calls onSuccess with the server message on code 0. On an abnormal
      * response or an error it calls onfail(msg) and then onfail(), always in that order.
      */
     interface GetCurrentLocusCallback {
        void onSuccess(String msg);

        void onfail(String msg);

        void onfail();
    }

}
