/*
 * Turns the alarm contract into server calls. queryVoiceRemindList reads the list and hands it to
 * the view, while add, change, switch and delete all go through refreshAfter, which re-reads the
 * list once the server reports success. Every request reads the device's vendor and IMEI and the
 * user's openid and access token from DataCache when it is made, so the cache must already hold a
 * device and a user. Work runs on the io scheduler, and results are delivered on the Android main
 * thread.
 */
package com.midezo.deviceinfo.activity.voice_remind;

import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.base.mvp.RxBasePresenter;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.midezo.deviceinfo.rxretrofit.ResponseSubscriber;
import com.midezo.deviceinfo.rxretrofit.response.VoiceRemindResponse;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.dao.VoiceRemindInfo;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Lists, adds, changes, switches and deletes the watch's alarms (voiceAlarm); after each change
 * the list is read again.
 */
public class VoiceRemindPresenter extends RxBasePresenter<VoiceRemindContract.IView, ActivityEvent>
        implements VoiceRemindContract.IPresenter {

    private JokeNetApi mNetApi;
    private DataCache mDataCache;

    @Inject
    public VoiceRemindPresenter(IBaseView view, LifecycleProvider<ActivityEvent> lifecycleProvider,
                                RxHelper<ActivityEvent> rxHelper, JokeNetApi netApi, DataCache dataCache) {
        super(view, lifecycleProvider, rxHelper);
        this.mNetApi = netApi;
        this.mDataCache = dataCache;
    }

    /**
     * Wraps a string as a text/plain request body; add and alter send their fields this way, while
     * query and delete pass plain strings.
     */
    private static RequestBody text(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    @Override
    public void queryVoiceRemindList() {
        mRxHelper.getFlowable(mNetApi.queryVoiceRemindList(mDataCache.getDevice().getVendor(), mDataCache.getDevice().getImei(),
                mDataCache.getUser().getOpenid(), mDataCache.getUser().getAccesstoken()), mLifecycleProvider)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<VoiceRemindResponse>() {
                    @Override
                    public void onSuccess(VoiceRemindResponse response) {
                        // A missing list becomes an empty one, so the view never receives null.
                        mView.showVoiceRemindList(response.getVoiceAlarms() == null
                                ? new ArrayList<VoiceRemindInfo>() : response.getVoiceAlarms());
                    }
                });
    }

    @Override
    public void saveVoiceRemind(String id, String text, String week, String time) {
        int vendor = mDataCache.getDevice().getVendor();
        String imei = mDataCache.getDevice().getImei();
        RequestBody openid = text(mDataCache.getUser().getOpenid());
        RequestBody token = text(mDataCache.getUser().getAccesstoken());
        // Example: saveVoiceRemind(null, "Wake", "0111110", "07:30") takes the add branch and
        // sends a trailing "1". With id "42", the same values go to alterVoiceRemind, with the id
        // placed before the text.
        Flowable<? extends BaseResponse> request = id == null
                ? mNetApi.addVoiceRemind(vendor, imei, openid, token, text(text), text(week), text(time), text("1"))
                : mNetApi.alterVoiceRemind(vendor, imei, openid, token, text(id), text(text), text(week), text(time));
        refreshAfter(request);
    }

    @Override
    public void switchVoiceRemind(VoiceRemindInfo info, boolean isOpen) {
        // Uses the shorter alterVoiceRemind overload, which sends only the alarm id and an on/off
        // flag: "1" for open and "0" for closed.
        refreshAfter(mNetApi.alterVoiceRemind(mDataCache.getDevice().getVendor(), mDataCache.getDevice().getImei(),
                text(mDataCache.getUser().getOpenid()), text(mDataCache.getUser().getAccesstoken()),
                text(info.getId()), text(isOpen ? "1" : "0")));
    }

    @Override
    public void deleteVoiceRemind(VoiceRemindInfo info) {
        refreshAfter(mNetApi.deleteVoiceRemind(mDataCache.getDevice().getVendor(), mDataCache.getDevice().getImei(),
                mDataCache.getUser().getOpenid(), mDataCache.getUser().getAccesstoken(), info.getId()));
    }

    /**
     * The unchecked cast holds because the stream only emits items that are read as BaseResponse.
     * Only onSuccess is overridden, so a failed request does not re-read the list from this code.
     */
    @SuppressWarnings("unchecked")
    private void refreshAfter(Flowable<? extends BaseResponse> request) {
        mRxHelper.getFlowable((Flowable<BaseResponse>) request, mLifecycleProvider)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        queryVoiceRemindList();
                    }
                });
    }

    @Override
    public void onStart() {
        // Loads the alarm list whenever the presenter starts.
        queryVoiceRemindList();
    }

    @Override
    public void onStop() {

    }
}
