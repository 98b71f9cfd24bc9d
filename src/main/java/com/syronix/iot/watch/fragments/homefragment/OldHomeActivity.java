/*
 * Hosts HomeFragment inside a plain activity: onCreate inflates a layout with a container and
 * places the fragment there, and titleInit sets the title and makes the left title-bar button
 * close the screen.
 */
package com.syronix.iot.watch.fragments.homefragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.lk.baselibrary.base.RxBaseActivity;
import com.syronix.iot.watch.R;

/**
 * 承载旧版首页（HomeFragment）；主页长按“首页”标签打开，首页标签本身仍是 TxNewHomeFragment。
 */
public class OldHomeActivity extends RxBaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_home);
        // Adds the fragment only on a fresh start; after recreation the fragment manager restores
        // the existing one, so replacing it again would drop its state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_old_home, new HomeFragment()).commit();
        }
    }

    @Override
    public void daggerInit() {
    }

    @Override
    public void titleInit() {
        titlebarView.setTitle(getString(R.string.old_home_title));
        titlebarSetLeftFinish();
    }
}
