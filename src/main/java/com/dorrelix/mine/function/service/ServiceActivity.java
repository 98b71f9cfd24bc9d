/*
 * Opens the online support page inside the inherited web screen: it asks the server for the page
 * address and loads it into the WebView once the reply arrives. Failures, whether an abnormal
 * reply or a thrown error, end in the same long toast.
 */
package com.dorrelix.mine.function.service;

import android.os.Bundle;
import android.webkit.WebView;

import com.dorrelix.mine.R;
import com.dorrelix.mine.function.web.WebActivity;
import com.dorrelix.mine.retrofit.MineNetModule;
import com.dorrelix.mine.retrofit.response.OnlineServiceResponse;
import com.dorrelix.mine.rxfamily.RxHelper;
import com.dorrelix.mine.rxfamily.RxSubscriber;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.utils.ToastUtil;

/**
 * 在线客服：先向服务器要客服页地址（与“我的”页的在线客服同一接口），再在网页里打开
 */
public class ServiceActivity extends WebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, which has already set a title from the extras (empty when
        // there are none), so this caption replaces it.
        titlebarView.setTitle("在线客服");
        // Without adUrl or a WEBTYPE above 1, the parent loads nothing, so the WebView stays empty
        // until this reply arrives.
        new MineNetModule().providesMineNetApi(MyApplication.getAppComponent().provideRetrofit())
                .queryOnlineService()
                .compose(this.bindToLifecycle())
                .compose(RxHelper.io_main())
                .subscribe(new RxSubscriber<OnlineServiceResponse>() {
                    @Override
                    public void onNormal(OnlineServiceResponse response) {
                        ((WebView) findViewById(R.id.wv_web)).loadUrl(response.getUrl());
                    }

                    @Override
                    public void onAbnormal(OnlineServiceResponse response) {
                        ToastUtil.toastLong("在线客服请求失败,请重试");
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The parent's error handling runs first, then the toast is shown.
                        super.onError(t);
                        ToastUtil.toastLong("在线客服请求失败,请重试");
                    }
                });
    }
}
