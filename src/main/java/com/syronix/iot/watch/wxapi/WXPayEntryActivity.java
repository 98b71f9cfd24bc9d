/*
 * Receives WeChat payment results and shows them to the user. onCreate and onNewIntent both pass
 * the intent to the SDK, which calls back into onResp. Only pay responses get a dialog, and
 * closing that dialog finishes the activity. A successful payment also posts a PayEvent on the
 * default EventBus.
 */
package com.syronix.iot.watch.wxapi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");

        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            String message;
            // 0 is the SDK's success code and -2 means the user cancelled; any other code is shown
            // as an unknown error.
            if (resp.errCode == 0) {
                message = "支付成功,进入[我的表盘]将表盘同步到手表.";
                EventBus.getDefault().post(new PayEvent());
            } else if (resp.errCode == -2) {
                message = "取消支付";
            } else {
                message = "未知错误";
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(WXPayEntryActivity.this);
            builder.setTitle("微信支付");
            builder.setMessage(message);
            builder.setOnDismissListener(dialog -> WXPayEntryActivity.this.finish());
            builder.show();
        }

    }
}
