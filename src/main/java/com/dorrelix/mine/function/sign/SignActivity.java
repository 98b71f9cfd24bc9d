/*
 * Hosts the sign-in calendar screen. It sets up the title bar, reuses or adds a SignFragment in
 * its container, then injects a presenter bound to that fragment. The title bar's right button
 * opens a WebActivity with a rules page address and title.
 */
package com.dorrelix.mine.function.sign;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.Nullable;

import com.dorrelix.mine.R;
import com.dorrelix.mine.function.web.WebActivity;
import com.dorrelix.mine.utils.ActivityUtils;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseActivity;

import javax.inject.Inject;

public class SignActivity extends BaseActivity implements View.OnClickListener {


    @Inject
    SignPresenter mSignPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.module_mine_activity_sign_calender);
        initTitleBar();
        // Looking the fragment up first lets an instance already in the container, such as one the
        // fragment manager restored, be reused instead of adding a second one.
        SignFragment mSignFragment = (SignFragment) getSupportFragmentManager().findFragmentById(R.id
                .sign_fragment_container);
        if (mSignFragment == null) {
            mSignFragment = SignFragment.newInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), mSignFragment, R.id.sign_fragment_container);
        }
        // Injection must come after the fragment exists, because the module hands this fragment to
        // the presenter, whose setup calls setPresenter on it; the fragment's initView then uses
        // that presenter.
        DaggerSignComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .signPresenterModule(new SignPresenterModule(mSignFragment))
                .build()
                .inject(this);
    }

    private void initTitleBar() {
        titlebarView.setTitle("签到领积分");
        titlebarView.setRightBtnText(true, "签到规则");
        titlebarView.setBtnRightClickListener(this);
        titlebarSetLeftFinish();
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("adUrl", "http://app.example:8080/app/signRule.html");
        intent.putExtra("adTitle", "签到规则");
        startActivity(intent);
    }
}
