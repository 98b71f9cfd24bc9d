package com.dorrelix.mine.function.feedback;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.dorrelix.mine.R;
import com.dorrelix.mine.retrofit.MineNetModule;
import com.dorrelix.mine.rxfamily.RxHelper;
import com.dorrelix.mine.rxfamily.RxSubscriber;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.base.RxBaseActivity;
import com.lk.baselibrary.utils.ToastUtil;

/**
 * 意见反馈：内容和联系邮箱提交到 getway/feedback
 */
public class FeedbackActivity extends RxBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_mine_activity_feedback);
        EditText content = findViewById(R.id.et_feedback_content);
        EditText email = findViewById(R.id.et_feedback_email);
        findViewById(R.id.btn_feedback_submit).setOnClickListener(v -> {
            if (TextUtils.isEmpty(content.getText())) {
                ToastUtil.toastShort(this, "请输入反馈内容");
                return;
            }
            DataCache dataCache = MyApplication.getAppComponent().getDataCache();
            new MineNetModule().providesMineNetApi(MyApplication.getAppComponent().provideRetrofit())
                    .feedback(content.getText().toString(), email.getText().toString(),
                            dataCache.getUser().getOpenid(), dataCache.getUser().getAccesstoken())
                    .compose(this.bindToLifecycle())
                    .compose(RxHelper.io_main())
                    .subscribe(new RxSubscriber<BaseResponse>() {
                        @Override
                        public void onNormal(BaseResponse response) {
                            ToastUtil.toastShort(FeedbackActivity.this, "反馈已提交");
                            finish();
                        }
                    });
        });
    }

    @Override
    public void daggerInit() {
    }

    @Override
    public void titleInit() {
        titlebarSetLeftFinish();
        titlebarView.setTitle("意见反馈");
    }
}
