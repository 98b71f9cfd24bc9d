/*
 * Shows one SMS passed in through the launching Intent. onCreate sets the layout, injects the
 * presenter and reads the message, then puts its phone number in the title and its time and
 * content into the two text views.
 */
package com.midezo.deviceinfo.activity.device_sms_detail;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.mvp.BasePresenterActivity;
import com.midezo.deviceinfo.rxretrofit.response.SmsResponse;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.utils.ChatTimeUtil;

public class DeviceSmsDetailActivity extends BasePresenterActivity<DeviceSmsDetailPresenter> implements DeviceSmsDetailContract.IView {
    @BindView(R.id.tv_sms_time)
    TextView tvSmsTime;
    @BindView(R.id.tv_sms_content)
    TextView tvSmsContent;
    private SmsResponse.SMS sms ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_sms_detail);
        // Builds a fresh component for each activity instance. The builder throws
        // NullPointerException here if the application's AppComponent is null.
        DaggerDeviceSmsDetailComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .activityModule(new ActivityModule(this, this))
                .baseModule(new BaseModule()).build().inject(this);

        initData();
        initView();
    }
    private void initData() {
        // Expects a Parcelable under the key "sms". initView dereferences it, so this call must
        // come first and the extra must be present.
        sms = this.getIntent().getParcelableExtra("sms");
    }

    private void initView() {
        titlebarView.setTitle(sms.getPhone());
        // The timestamp is multiplied by 1000 before the cast, treating it as seconds; for
        // example, 1,700 becomes 1,700,000 milliseconds.
        tvSmsTime.setText(ChatTimeUtil.getNewChatTime( (long)( sms.getTimestamp() * 1000)));
        tvSmsContent.setText(sms.getContent());
    }

    @Override
    public int getTitleText() {
        return R.string.device_sms_detail;
    }

}
