/*
 * Sends the follow request for the relationship screen's bind flow and reports the outcome to the
 * view. getDeviceManger reads the stored access token and openid from SpHelper and builds the
 * request with JokeNetApi. It passes the request through mRxHelper with the lifecycle provider,
 * then subscribes on an IO thread and observes on the main thread. A success response shows a
 * waiting-for-approval toast and closes the view, a failure response closes it as well, and an
 * error leaves it open.
 */
package com.midezo.deviceinfo.activity.relationship;

import android.content.Context;

import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.base.mvp.RxBasePresenter;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.midezo.deviceinfo.rxretrofit.ResponseSubscriber;
import com.midezo.deviceinfo.utils.ToastUtil;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.dao.JuHuoDeviceInfo;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.lk.baselibrary.utils.SpHelper;
import com.squareup.picasso.Picasso;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class RelationshipPresenter extends RxBasePresenter<RelationshipContract.IView, ActivityEvent> implements RelationshipContract.IPresenter {
    private final JokeNetApi mNetApi;
    private final Picasso picasso;
    private SpHelper sp;
    private DataCache mDataCache;
    private final DaoSession mDaoSession;
    private JuHuoDeviceInfo mJuHuoDeviceInfo;


    @Inject
    public RelationshipPresenter(IBaseView view, LifecycleProvider<ActivityEvent> provider,
                                 RxHelper<ActivityEvent> rxHelper, Picasso picasso, JokeNetApi mNetApi,
                                 DataCache mDataCache, DaoSession mDaoSession) {
        super(view, provider, rxHelper);
        this.picasso = picasso;
        this.mNetApi = mNetApi;
        this.mDataCache = mDataCache;
        this.mDaoSession = mDaoSession;
        // The view must be a Context (the activity), or this cast throws.
        sp = SpHelper.init((Context) view);


    }


    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }



    @Override
    public void getDeviceManger(String bind_imei,String admin_open_id,String phone,String relation_name,int relationship_image_id){
        // If nothing is stored, both values fall back to empty strings, and the request is still
        // sent.
        String accesstoken = sp.getString("accesstoken", "");
        String openid = sp.getString("openid", "");
        // openid fills both of the first two request parameters.
        Flowable<BaseResponse> request =mNetApi.getDeviceManager(openid, openid,accesstoken, bind_imei,admin_open_id,phone,relation_name,relationship_image_id);
        mRxHelper.getFlowable(request,mLifecycleProvider)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        ToastUtil.showShortToast("您已申请对该设备的关注,请等待管理员的审核");
                        mView.CloseActivity();
                    }

                    @Override
                    public void onFailure(BaseResponse result) {
                        super.onFailure(result);
                        // A failure response closes the screen after the base handling, unlike
                        // onError.
                        mView.CloseActivity();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // An error leaves the activity open with its inputs intact.
                        super.onError(t);
                    }
                });
    }
}
