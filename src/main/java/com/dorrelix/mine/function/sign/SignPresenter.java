/*
 * Turns the sign view's requests into MineNetApi calls that carry the cached user's openid and
 * access token, and forwards each result to the view. It is constructed with its view, API and
 * cache, then setupListener registers it with the view so the view can call back into it.
 */
package com.dorrelix.mine.function.sign;

import com.dorrelix.mine.retrofit.MineNetApi;
import com.dorrelix.mine.retrofit.response.SignListResponse;
import com.dorrelix.mine.retrofit.response.SignResponse;
import com.dorrelix.mine.rxfamily.RxHelper;
import com.dorrelix.mine.rxfamily.RxSubscriber;
import com.lk.baselibrary.DataCache;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

final class SignPresenter implements SignContract.Presenter {
    private SignContract.View mView;

    private MineNetApi mApi;

    private DataCache mDataCache;

    @Inject
    SignPresenter(SignContract.View view, MineNetApi api, DataCache dataCache) {
        mView = view;
        mApi = api;
        mDataCache = dataCache;
    }

    @Inject
    void setupListener() {
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void sign() {
        // Each attempt times out after 20 seconds, and retry(2) resubscribes up to twice after an
        // error, timeouts included. A sign-in that keeps failing therefore makes three attempts
        // and can take about 60 seconds before the error reaches the subscriber.
        mApi.sign(mDataCache.getUser().getOpenid(), mDataCache.getUser().getAccesstoken())
                .timeout(20, TimeUnit.SECONDS)
                .retry(2)
                .compose(RxHelper.io_main())
                .subscribe(new RxSubscriber<SignResponse>() {
                    @Override
                    public void onNormal(SignResponse response) {
                        mView.onSignSuccess(response);
                    }

                    // Runs the base handling first, then reports failure to the view with an empty
                    // message.
                    @Override
                    public void onAbnormal(SignResponse response) {
                        super.onAbnormal(response);
                        mView.onSignFail("");
                    }
                });
    }

    @Override
    public void querySign(String month) {
        mApi.querySign(mDataCache.getUser().getOpenid(), month, mDataCache.getUser().getAccesstoken())
                .timeout(20, TimeUnit.SECONDS)
                .retry(2)
                .compose(RxHelper.io_main())
                .subscribe(new RxSubscriber<SignListResponse>() {
                    @Override
                    public void onNormal(SignListResponse response) {
                        mView.onQuerySignSuccess(response);
                    }

                    @Override
                    public void onAbnormal(SignListResponse response) {
                        super.onAbnormal(response);
                        mView.onQuerySignFail("");
                    }
                });
    }

}
