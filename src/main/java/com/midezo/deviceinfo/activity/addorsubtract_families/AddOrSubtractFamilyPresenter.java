/*
 * Sends add and remove requests for video-call family members to the server and reports success
 * back to the view. Each request is built from the cached device IMEI, the user's openid and
 * access token, and the JSON UUID array. It is wrapped through mRxHelper with the activity's
 * lifecycle provider, run on the io scheduler and delivered on the main thread. On success the
 * view's showAddResult or showDeleteResult is called; on failure ResponseSubscriber's default
 * handling runs.
 */
package com.midezo.deviceinfo.activity.addorsubtract_families;

import android.net.Uri;

import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.base.mvp.RxBasePresenter;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.midezo.deviceinfo.rxretrofit.ResponseSubscriber;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.squareup.picasso.Picasso;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class AddOrSubtractFamilyPresenter extends RxBasePresenter<AddOrSubtractFamilyContract.IView, ActivityEvent> implements AddOrSubtractFamilyContract.IPresenter {
    private static final int NO_CHANGE = 0;
    private static final int TEXT_CHANGE = 1;
    private static final int AVATOR_CHANGE = 2;
    //表明信息是否有修改
    private int type_change = NO_CHANGE;
    private String name = null;
    private String phone = null;
    private Uri mUri;
    private Picasso picasso;
    private DaoSession mDaoSession;
    private DataCache mDataCache;
    private JokeNetApi mNetApi;
    private DeviceInfo mDeviceInfo;

    /**
     * rootView, provider and rxHelper go to the base class, which supplies the mView,
     * mLifecycleProvider and mRxHelper that the request methods use.
     */
    @Inject
    public AddOrSubtractFamilyPresenter(IBaseView rootView,
                                        LifecycleProvider<ActivityEvent> provider,
                                        RxHelper<ActivityEvent> rxHelper,
                                        Picasso picasso, DaoSession daoSession,
                                        DataCache dataCache, JokeNetApi api) {
        super(rootView, provider, rxHelper);
        this.picasso = picasso;
        mDaoSession = daoSession;
        mDataCache = dataCache;
        mNetApi = api;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void addVideoFamily(String uuids) {
        // Device and user are read from mDataCache when the call is made, so both must already be
        // cached when the user confirms. Observing on the main thread lets showAddResult touch the
        // UI.
        mRxHelper.getFlowable(mNetApi.addVideoFamilies(mDataCache.getDevice().getImei(), mDataCache.getUser().getOpenid(), mDataCache.getUser().getAccesstoken(), uuids),
                mLifecycleProvider).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ResponseSubscriber<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                mView.showAddResult();
            }

            @Override
            public void onFailure(BaseResponse response) {
                // The view is not told about a failure, so the screen stays open and the user can
                // confirm again.
                super.onFailure(response);
            }
        });
    }

    @Override
    public void removeVideoFamily(String uuids) {
        // Same shape as addVideoFamily, but it calls deleteVideoFamilies and reports success
        // through showDeleteResult.
        mRxHelper.getFlowable(mNetApi.deleteVideoFamilies(mDataCache.getDevice().getImei(), mDataCache.getUser().getOpenid(), mDataCache.getUser().getAccesstoken(), uuids),
                mLifecycleProvider).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ResponseSubscriber<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                mView.showDeleteResult();
            }

            @Override
            public void onFailure(BaseResponse response) {
                super.onFailure(response);
            }
        });
    }
}
