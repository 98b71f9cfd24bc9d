package com.dorrelix.mine.function.home;

import com.dorrelix.mine.retrofit.MineNetApi;
import com.dorrelix.mine.retrofit.response.OnlineServiceResponse;
import com.dorrelix.mine.rxfamily.RxHelper;
import com.dorrelix.mine.rxfamily.RxSubscriber;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * "我的"页面的 presenter：取在线客服地址
 */
final class MinePresenter implements MineContract.Presenter {
    private final MineContract.View mView;
    private final MineModel mModel;
    private final MineNetApi mApi;

    @Inject
    MinePresenter(MineContract.View view, MineModel model, MineNetApi api) {
        mView = view;
        mModel = model;
        mApi = api;
    }

    @Inject
    void setupListener() {
        mView.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void getOnlineServiceUrl() {
        mApi.queryOnlineService()
                .timeout(10, TimeUnit.SECONDS)
                .compose(RxHelper.io_main())
                .subscribe(new RxSubscriber<OnlineServiceResponse>() {
                    @Override
                    public void onNormal(OnlineServiceResponse response) {
                        mView.onlineServiceUrlSuccess(response.getUrl());
                    }

                    @Override
                    public void onAbnormal(OnlineServiceResponse response) {
                        mView.onlineServiceUrlFail();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.onlineServiceUrlFail();
                    }
                });
    }
}
