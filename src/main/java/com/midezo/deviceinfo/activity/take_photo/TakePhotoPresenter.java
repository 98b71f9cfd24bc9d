/*
 * Presenter of the remote photo screen. It issues two network calls through JokeNetApi for a given
 * imei, each authorised with the vendor of the cached device and the cached user's openid and
 * access token. Both requests are wrapped by RxHelper with the lifecycle provider, run on the io
 * scheduler, and deliver on the main thread, where a success is passed to the view. Only onSuccess
 * is overridden, so failures are left entirely to ResponseSubscriber.
 */
package com.midezo.deviceinfo.activity.take_photo;

import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.base.mvp.RxBasePresenter;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.midezo.deviceinfo.rxretrofit.ResponseSubscriber;
import com.midezo.deviceinfo.rxretrofit.response.PhotoResponse;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.base.BaseResponse;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Asks the watch to take a photo (operation opPhoto) and reads the watch's photos (photograph).
 */
public class TakePhotoPresenter extends RxBasePresenter<TakePhotoContract.IView, ActivityEvent>
        implements TakePhotoContract.IPresenter {

    /** 一次读取的照片数 */
    private static final int PAGE_SIZE = 100;

    /**
     * Injected once through the constructor and shared by both requests.
     */
    private JokeNetApi mNetApi;
    private DataCache mDataCache;

    @Inject
    public TakePhotoPresenter(IBaseView view, LifecycleProvider<ActivityEvent> lifecycleProvider,
                              RxHelper<ActivityEvent> rxHelper, JokeNetApi netApi, DataCache dataCache) {
        super(view, lifecycleProvider, rxHelper);
        this.mNetApi = netApi;
        this.mDataCache = dataCache;
    }

    @Override
    public void getPhotos(String imei) {
        // Always asks for page 1 with PAGE_SIZE entries and an empty final argument; this class
        // requests no other page. The vendor comes from the cached current device even when imei
        // names another watch.
        mRxHelper.getFlowable(mNetApi.getPhotos(mDataCache.getDevice().getVendor(), imei, mDataCache.getUser().getOpenid(),
                mDataCache.getUser().getAccesstoken(), 1, PAGE_SIZE, ""), mLifecycleProvider)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<PhotoResponse>() {
                    @Override
                    public void onSuccess(PhotoResponse response) {
                        // A null photo list becomes an empty one, so the view's loop and isEmpty
                        // check need no null handling and the empty view is shown.
                        mView.showPhotos(response.getPhotos() == null
                                ? new ArrayList<PhotoResponse.PhotoData>() : response.getPhotos());
                    }
                });
    }

    @Override
    public void takePhoto(String imei) {
        mRxHelper.getFlowable(mNetApi.takePhoto(mDataCache.getDevice().getVendor(), imei, mDataCache.getUser().getOpenid(),
                mDataCache.getUser().getAccesstoken(), 1), mLifecycleProvider)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // The success response carries no data that is read here; the view only
                        // confirms that the command was sent.
                        mView.takePhotoSuccess();
                    }
                });
    }

    /**
     * Nothing to do on start or stop; each request is set up when it is called.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }
}
