/*
 * Shows a QR code for a watch, with its name and IMEI/MEID label, in one of two modes chosen by
 * the "is_add_watch" intent extra. In add-watch mode, initData copies the IMEI and nickname from
 * the intent, and onStart encodes the bare IMEI. Otherwise onStart reads the device from the
 * injected DataCache, loads its avatar and first encodes its IMEI. getUrl then asks the server for
 * an invite base URL and replaces the image with a code for that URL. Dagger injection must finish
 * in onCreate before onStart reads dataCache, mNetApi or mRxHelper.
 */
package com.midezo.deviceinfo.activity.show_code;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.mvp.BaseActivity;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.midezo.deviceinfo.rxretrofit.ResponseSubscriber;
import com.midezo.deviceinfo.rxretrofit.response.InvitedCodeResponse;
import com.midezo.deviceinfo.utils.DisplayUtil;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.customview.CircleImageView;
import com.lk.baselibrary.managers.AppManager;
import com.lk.baselibrary.utils.ApkUtils;
import com.squareup.picasso.Picasso;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import javax.inject.Inject;

/**
 * 显示二维码
 */
public class ShowCodeActivity extends BaseActivity {
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.circle_image_view)
    CircleImageView circleImageView;
    @BindView(R.id.tv_imei)
    TextView tvImei;
    @BindView(R.id.tv_code_imei)
    TextView tvCodeImei;
    @BindView(R.id.tv_invited_code)
    TextView tvInvitedCode;

    @Inject
    JokeNetApi mNetApi;

    @Inject
    DataCache dataCache;
    @Inject
    RxHelper<ActivityEvent> mRxHelper;

    private String imei;
    private boolean isAddWatch;
    private String nick;
    private String sex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_code);
        // Injects the @Inject fields before the first onStart, which reads dataCache and, through
        // getUrl, mNetApi and mRxHelper.
        DaggerShowCodeComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .baseModule(new BaseModule())
                .build()
                .inject(this);
        initData();
    }

    private void initData() {
        // Defaults to false, so an intent without the extra uses the cached device; imei, nick and
        // sex stay null in that case and are read only in add-watch mode.
        isAddWatch = getIntent().getBooleanExtra("is_add_watch", false);
        if (isAddWatch) {
            imei = getIntent().getStringExtra("imei");
            nick = getIntent().getStringExtra("nick");
            sex = getIntent().getStringExtra("sex");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        int defHead = R.drawable.ic_kid_head;
        // onStart runs each time the activity becomes visible, so the labels and the code are
        // rebuilt on every return, and in cached-device mode the invite request is sent again.
        if (isAddWatch) {
            tvImei.setText(nick);
            tvCodeImei.setText("IMEI/MEID:" + imei);
            circleImageView.setImageResource(defHead);
            // Width and height both get the same 250 value through dip2px, so the generated code
            // is square.
            ivCode.setImageBitmap(CodeUtils.createImage(imei, DisplayUtil.dip2px(this, 250f),
                    DisplayUtil.dip2px(this, 250f), null));
        } else {
            tvImei.setText(dataCache.getDevice().getName());
            tvCodeImei.setText("IMEI/MEID:" + dataCache.getDevice().getImei());
            // An empty avatar becomes null, so Picasso sends no request and shows the placeholder,
            // the default head; a failed load also falls back to it through error().
            Picasso.with(this).load(TextUtils.isEmpty(dataCache.getDevice().getAvator()) ? null : dataCache.getDevice().getAvator())
                    .placeholder(defHead).error(defHead).fit().into(circleImageView);
            // This IMEI-only code stays on screen until getUrl's response arrives, and stays if
            // that request never succeeds.
            ivCode.setImageBitmap(CodeUtils.createImage(dataCache.getDevice().getImei(), DisplayUtil.dip2px(this, 250f),
                    DisplayUtil.dip2px(this, 250f), null));
            getUrl();
        }
    }

    @Override
    public int getTitleText() {
        return R.string.title_code;
    }

    @SuppressLint("CheckResult")
    private void getUrl() {
        // Package name, version name and channel identify the app build to the server, next to the
        // user's group id, openid and access token.
        ApkUtils.AppInfo appInfo = ApkUtils.getAppInfo(context);
        // Asks mRxHelper to bind the request to the DESTROY lifecycle event before subscribing.
        mRxHelper.setLifecycleEvent(ActivityEvent.DESTROY).getFlowable(mNetApi.getInvitedCode(
                dataCache.getUser().getGroupid(), dataCache.getUser().getOpenid(),
                dataCache.getUser().getAccesstoken(), appInfo.getPkName(),
                appInfo.getVersionName(), ApkUtils.getChannel(this)
        ), this).subscribeWith(new ResponseSubscriber<InvitedCodeResponse>() {
            @Override
            public void onSuccess(InvitedCodeResponse response) {
                // Backslashes are stripped from the returned URL before the IMEI query is
                // appended; for example x\/y becomes x/y?imei= followed by the cached device's
                // IMEI.
                ivCode.setImageBitmap(CodeUtils.createImage(response.getBaseURL().replace("\\", "") + "?imei=" +
                                dataCache.getDevice().getImei(),
                        DisplayUtil.dip2px(context, 250f),
                        DisplayUtil.dip2px(context, 250f), null));
            }
        });
    }

    @Override
    protected void titlebarSetLeftFinish() {
        super.titlebarSetLeftFinish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishSelf();
    }

    @Override
    protected void onDestroy() {
        // finish() and AppManager.removeActivity run before super.onDestroy, so this activity is
        // taken out of AppManager while it is still being torn down.
        finish();
        AppManager.removeActivity(this);
        super.onDestroy();
    }
}
