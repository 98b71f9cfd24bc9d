/*
 * Wraps a WeChat open SDK API object that is registered with an app id at construction. It turns a
 * prepare-pay response into a PayReq and sends it to WeChat.
 */
package com.syronix.iot.watch.wxapi;

import android.content.Context;

import com.midezo.adddevice.rxretrofit.response.PreparePayResponse;
import com.midezo.adddevice.utils.WxAuthorizationUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.UUID;

public class PayManager {
    private IWXAPI iwxapi;

    public PayManager(Context mContext) {
        init(mContext);
    }

    private void init(Context mContext) {
        // registerApp must follow createWXAPI so the SDK has the app id before sendReq is used.
        iwxapi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", false);
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
    }

    public boolean doPay(Context mContext, PreparePayResponse response) {
        String nonceStr = getNonceStr();
        String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        PayReq payReq = new PayReq();
        // Every PayReq field, nonce and timestamp included, is copied from the response data, so
        // WeChat receives the signed values unchanged.
        payReq.appId = response.getData().getAppId();
        payReq.partnerId = response.getData().getMchId();
        payReq.prepayId = response.getData().getPrepayId();
        payReq.packageValue = response.getData().getPackage0();
        payReq.nonceStr = response.getData().getNoncestr();
        payReq.timeStamp = response.getData().getTimestamp();
        payReq.sign = response.getData().getSign();
        iwxapi.sendReq(payReq);
        // true is returned once the request is handed to sendReq, whatever that call reports.
        return true;
    }

    private String getNonceStr() {
        // A random UUID, lowercased and with its dashes removed, gives 32 hex characters.
        String uuid = UUID.randomUUID().toString().toLowerCase().replaceAll("-", "");
        return uuid;
    }

    private String getSign(Context mContext, PayReq request) {
        // Joins appId, timeStamp, nonceStr and prepayId, each followed by a newline, then signs
        // that text as UTF-8 with the key file named below.
        StringBuilder sbSign = new StringBuilder();
        sbSign.append(request.appId).append("\n").append(request.timeStamp).append("\n")
                .append(request.nonceStr).append("\n")
                .append(request.prepayId).append("\n");
        return WxAuthorizationUtil.sign(mContext, sbSign.toString(), "apiclient_key_pkcs8.der",
                "UTF-8");
    }

}
