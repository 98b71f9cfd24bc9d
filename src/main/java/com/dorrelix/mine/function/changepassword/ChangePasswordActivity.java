package com.dorrelix.mine.function.changepassword;

import android.os.Bundle;

import com.dorrelix.mine.function.fogetpassword.ForgetPasswordActivity;

/**
 * 修改密码：即"忘记密码"页的修改密码方式（extra "changePassword"），验证手机号后设新密码，
 * 改好后回到登录选择页。
 */
public class ChangePasswordActivity extends ForgetPasswordActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // "我的"页打开时不带 extra，也按修改密码打开
        getIntent().putExtra("changePassword", true);
        super.onCreate(savedInstanceState);
    }
}
