/*
 * Receives the result of a WeChat authorization and hands a successful SendAuth.Resp to the
 * application, then closes itself. onCreate injects dependencies, takes the IWXAPI left in
 * GlobalHolder or creates one, and passes the launch intent to handleIntent, which calls back
 * onReq or onResp. onNewIntent does the same for a later intent delivered to this instance. Both
 * callbacks end with finish, so the page never stays open.
 */
package com.syronix.iot.watch.wxapi;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.midezo.adddevice.base.dagger.ActivityModule;
import com.midezo.adddevice.base.dagger.BaseModule;
import com.midezo.adddevice.base.mvp.BaseActivity;
import com.lk.baselibrary.MyApplication;
import com.syronix.iot.watch.JianyouWatchApplicatiion;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信SDK的回调页：微信授权后带着结果打开本页。授权成功把 SendAuth.Resp 交给应用换取微信用户信息
 * (结果经 EventBus 的 WxUserinfoResponse 到 ChooseLoginActivity，由 WXEntryPresenter 登录)；取消或拒绝时直接关闭。
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    private IWXAPI iwxapi;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaggerWxComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .activityModule(new ActivityModule(this, this))
                .baseModule(new BaseModule())
                .build()
                .inject(this);
        // 发起授权的登录页把它的 IWXAPI 放在 GlobalHolder，这里取走（不再留着登录页）；没有时（如进程重建后）自建一个
        iwxapi = GlobalHolder.getInstance().getIwxapi();
        GlobalHolder.getInstance().clearIwxapi();
        if (iwxapi == null) {
            iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        }
        iwxapi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest intent; iwxapi is already set because
        // onCreate runs before onNewIntent.
        setIntent(intent);
        iwxapi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a successful authorization response is forwarded; cancel, denial, other error codes
        // and other response types just close the page.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            ((JianyouWatchApplicatiion) getApplication()).onWechatAuthEvent((SendAuth.Resp) resp);
        }
        finish();
    }

    @Override
    public int getTitleText() {
        return 0;
    }
}
