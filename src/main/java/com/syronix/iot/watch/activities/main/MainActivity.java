package com.syronix.iot.watch.activities.main;

import com.lk.baselibrary.base.RxBaseActivity;

public class MainActivity extends RxBaseActivity {

    @Override
    public void daggerInit() {
    }

    @Override
    public void titleInit() {
    }
}
