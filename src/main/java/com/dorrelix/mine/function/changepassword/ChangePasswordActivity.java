package com.dorrelix.mine.function.changepassword;

import android.os.Bundle;

import com.dorrelix.mine.R;
import com.lk.baselibrary.base.RxBaseActivity;

/**
 * 修改密码。此处只是"我的"页跳转所需的最小版本，完整的页面由修改密码的工作给出。
 */
public class ChangePasswordActivity extends RxBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_mine_activity_setting);
    }

    @Override
    public void daggerInit() {
    }

    @Override
    public void titleInit() {
        titlebarSetLeftFinish();
        titlebarView.setTitle(R.string.module_mine_change_password);
    }
}
