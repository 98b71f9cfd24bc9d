package standin;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in for the WeChat app, the sign-in host that the WeChat SDK hands its auth request to. It
 * shows up as installed (package com.tencent.mm) and answers a SendAuth request as WeChat does: it
 * starts the asking app's .wxapi.WXEntryActivity with a SendAuth.Resp, either approved (errCode 0
 * and an auth code that the WeChat server stand-in in LoginRoutes trades for a token) or cancelled
 * by the person (errCode -2). It goes through the SDK's own message channel, so the app's
 * handleIntent checks the answer as it would a real one.
 */
public final class WeChatApp {
    private static final String PACKAGE = "com.tencent.mm";

    private WeChatApp() {
    }

    /** Makes the WeChat app appear installed. */
    public static void install() {
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** True when the intent is the SDK's request to the WeChat app. */
    public static boolean isAuthRequest(Intent intent) {
        return intent != null && intent.getComponent() != null && PACKAGE.equals(intent.getComponent().getPackageName());
    }

    /**
     * Answers the SDK's auth request: approved with the auth code, or cancelled when code is null.
     * Returns the intent that starts the app's WXEntryActivity.
     */
    public static Intent answer(Intent request, String code) {
        Context app = RuntimeEnvironment.getApplication();
        SendAuth.Req req = new SendAuth.Req(request.getExtras());
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.transaction = req.transaction;
        resp.state = req.state;
        resp.errCode = code == null ? BaseResp.ErrCode.ERR_USER_CANCEL : BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = request.getStringExtra("_mmessage_appPackage");
        args.content = "weixin://sendresp?appid=" + request.getStringExtra("_mmessage_appPackage");
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
