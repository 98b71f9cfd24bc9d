package standin;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Billing stand-in: WeChat Pay as the WeChat app answers a PayReq. It answers unpaid (the person
 * cancelled, errCode -2) unless a test's own call has set it paid. The answer goes back through the
 * SDK's message channel to the asking app's .wxapi.WXPayEntryActivity, as WeChat's does.
 */
public final class WeChatPay {
    private static boolean paid;

    private WeChatPay() {
    }

    /** Only a test calls this: the next payments are made (errCode 0). */
    public static void setPaid(boolean value) {
        paid = value;
    }

    /** Makes the WeChat app appear installed with a payment entry, which the SDK looks up before paying. */
    public static void install() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.PayEntry");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Answers the payment request; returns the intent that starts the app's WXPayEntryActivity. */
    public static Intent answer(Intent request) {
        Context app = RuntimeEnvironment.getApplication();
        PayReq req = new PayReq();
        req.fromBundle(request.getExtras());
        PayResp resp = new PayResp();
        resp.transaction = req.transaction;
        resp.prepayId = req.prepayId;
        resp.extData = req.extData;
        resp.errCode = paid ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        String pkg = request.getStringExtra("_mmessage_appPackage");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = pkg;
        args.targetClassName = pkg + ".wxapi.WXPayEntryActivity";
        args.content = "weixin://sendresp?appid=" + pkg;
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
