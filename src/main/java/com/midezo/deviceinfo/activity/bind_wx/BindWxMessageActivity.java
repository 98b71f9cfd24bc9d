/*
 * Shows the nickname of the linked WeChat account and lets the user unlink it. Unlinking builds a
 * net API from the app-wide Retrofit builder and sends the user's openid and access token from
 * DataCache. On success it posts UnBindWxEvent(true), returns RESULT_OK and closes.
 */
package com.midezo.deviceinfo.activity.bind_wx;

import android.os.Bundle;
import android.widget.TextView;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.mvp.BaseActivity;
import com.midezo.deviceinfo.bean.UnBindWxEvent;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.midezo.deviceinfo.rxretrofit.ResponseSubscriber;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.base.BaseUrl;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 已绑定的微信：显示微信昵称（extra "wxNick"），可解除绑定；解除后发出 UnBindWxEvent 并返回。
 */
public class BindWxMessageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_wx_message);
        ((TextView) findViewById(R.id.tv_wx_nick)).setText(getIntent().getStringExtra("wxNick"));
        findViewById(R.id.tv_unbind_wx).setOnClickListener(v -> unBindWx());
    }

    @Override
    public int getTitleText() {
        return R.string.bind_wx_title;
    }

    private void unBindWx() {
        DataCache dataCache = MyApplication.getAppComponent().getDataCache();
        // A new Retrofit instance and API proxy are built on every unlink, from the shared builder
        // plus the current base URL.
        JokeNetApi api = MyApplication.getAppComponent().provideRetrofit()
                .baseUrl(BaseUrl.getUrl()).build().create(JokeNetApi.class);
        // getUser() must return a user here; its openid fills both of the first two request
        // arguments.
        String openid = dataCache.getUser().getOpenid();
        // The request goes through an RxHelper tied to this activity; only success is handled
        // here, and any other outcome is left to ResponseSubscriber.
        new RxHelper<ActivityEvent>().getFlowable(api.unBindWx(openid, openid, dataCache.getUser().getAccesstoken()), this)
                .subscribe(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        showShortToast("微信已解除绑定");
                        // The event reaches every EventBus subscriber, separately from the result
                        // returned to the calling activity.
                        EventBus.getDefault().post(new UnBindWxEvent(true));
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }
}
