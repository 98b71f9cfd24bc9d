/*
 * Invites a member by phone number. The entered number is validated, and an invite code is
 * requested using the cached user's group id, open id and access token plus the app's package
 * name, version name and channel. The SMS composer then opens addressed to that number, with the
 * returned token as the message body. Injection in onCreate must finish before ensure runs,
 * because ensure reads mDataCache and mNetApi.
 */
package com.midezo.deviceinfo.activity.invite_member;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.mvp.BaseActivity;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.midezo.deviceinfo.rxretrofit.ResponseSubscriber;
import com.midezo.deviceinfo.rxretrofit.response.InvitedCodeResponse;
import com.midezo.deviceinfo.utils.ToastUtil;
import com.midezo.deviceinfo.utils.UIUtils;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.utils.ApkUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import javax.inject.Inject;

/**
 * 邀请成员界面
 */
public class InvitedMemActivity extends BaseActivity {
    @BindView(R.id.invited_mem_et_number)
    EditText etNumber;
    @BindView(R.id.invited_mem_btn_ensure)
    Button btnEnsure;

    @Inject
    DataCache mDataCache;

    @Inject
    JokeNetApi mNetApi;

    @Inject
    RxHelper<ActivityEvent> mRxHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invited_mem);
        // Fills the @Inject fields. They stay null until this build and inject call completes.
        DaggerInvitedMemComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .baseModule(new BaseModule())
                .build()
                .inject(this);
    }

    @Override
    public int getTitleText() {
        return R.string.title_invited_mem;
    }

    @OnClick(R.id.invited_mem_btn_ensure)
    public void ensure(){
        final String number = etNumber.getText().toString();
        // An invalid number only shows an error toast, and no request is made.
        if (!UIUtils.isPhoneNum(number)){
            ToastUtil.showShortToast("请输入正确的手机号码");
            return;
        }
        ApkUtils.AppInfo appInfo = ApkUtils.getAppInfo(context);
        // The request is bound to the activity's DESTROY lifecycle event through RxHelper.
        mRxHelper
                .setLifecycleEvent(ActivityEvent.DESTROY)
                .getFlowable(mNetApi
                        .getInvitedCode(mDataCache.getUser().getGroupid(),mDataCache.getUser().getOpenid(),mDataCache.getUser().getAccesstoken(),appInfo.getPkName(),appInfo.getVersionName(),ApkUtils.getChannel(this)),this)
                .subscribeWith(new ResponseSubscriber<InvitedCodeResponse>(){
                    @Override
                    public void onSuccess(InvitedCodeResponse response) {
                        // The number checked before the request is used, so an edit made
                        // during the request does not change the recipient.
                        Uri smsToUri = Uri.parse("smsto:"+number);
                        // ACTION_SENDTO with an smsto: URI opens a compose screen, and the user
                        // still sends the message manually.
                        Intent sendIntent = new Intent(Intent.ACTION_SENDTO, smsToUri);
                        sendIntent.putExtra("sms_body", response.getInviteToken());
                        startActivity(sendIntent);
                    }
                });
    }
}
