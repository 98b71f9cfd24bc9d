package com.syronix.iot.watch.activities.morefunction;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.lk.baselibrary.base.RxBaseActivity;
import com.syronix.iot.watch.R;
import com.syronix.iot.watch.fragments.more.HomeMoreFragment;
import com.syronix.iot.watch.fragments.new_more.TxMoreFragment;

/**
 * 首页“更多”打开的全部功能页：放当前手表的设置页（TxMoreFragment），解绑等操作完成后关闭本页。
 */
public class MoreActivity extends RxBaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_more, getIntent().getBooleanExtra("home_more", false) ? HomeMoreFragment.newInstance() : TxMoreFragment.newInstance()).commit();
        }
    }

    @Override
    public void daggerInit() {
    }

    @Override
    public void titleInit() {
        titlebarView.setTitle(getString(R.string.more_title));
        titlebarSetLeftFinish();
        // 右上角进入旧版设置页（HomeMoreFragment：手表头像、号码、电量，拨打、监听），旧版页自己不再显示
        if (!getIntent().getBooleanExtra("home_more", false)) {
            titlebarView.setRightBtnText(true, R.string.home_more_title);
            titlebarView.setBtnRightClickListener(v -> startActivity(new Intent(this, MoreActivity.class).putExtra("home_more", true)));
        }
    }
}
