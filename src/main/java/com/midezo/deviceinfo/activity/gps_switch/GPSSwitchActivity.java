/*
 * Toggles a device GPS switch: reads the current option from the launching intent, labels its
 * single button to match, and on a click asks the presenter to send the opposite option. On
 * success the cached device is updated and the screen closes.
 */
package com.midezo.deviceinfo.activity.gps_switch;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.mvp.BasePresenterActivity;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.managers.GreenDaoManager;

import javax.inject.Inject;

public class GPSSwitchActivity extends BasePresenterActivity<GPSSwitchPresenter> implements GPSSwitchContract.IView {

    private int option;

    @BindView(R.id.tv_set_gps_switch)
    TextView tvSetGpsSwitch;

    @Inject
    GreenDaoManager greenDaoManager;
    @Inject
    DataCache dataCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gpsswitch);
        // Injection must happen before any click, since setGpsSwitch uses mPresenter and
        // updateSuccess uses dataCache, both filled here.
        DaggerGPSSwitchComponent.builder()
                .activityModule(new ActivityModule(this, this))
                .appComponent(MyApplication.getAppComponent())
                .baseModule(new BaseModule())
                .build().inject(this);
        initData();
        initView();
    }

    private void initData(){
        // Defaults to 0 when the extra is absent; initView and setGpsSwitch treat 0 as one state
        // and every other value as the other.
        option = getIntent().getIntExtra("option", 0);
    }

    private void initView(){
        if(option == 0){
            tvSetGpsSwitch.setText("立即开启");
        }else{
            tvSetGpsSwitch.setText("立即关闭");
        }
    }

    @Override
    public int getTitleText() {
        return R.string.track_history;
    }


    @OnClick({R.id.tv_set_gps_switch})
    public void setGpsSwitch(View view){
        // Requests the opposite state: 0 becomes 1 and any other value becomes 0, while the field
        // itself stays unchanged.
        int option = this.option == 0 ? 1 : 0;
        mPresenter.updateSwitch(option);
    }
    @Override
    public void updateSuccess(int option) {
        dataCache.getDevice().setOpGpsSwitch(option);
        // -1 is Activity.RESULT_OK, telling the caller the cached device now holds the new option.
        setResult(-1);
        finish();
    }

    @Override
    public void updateFail(String result) {

    }
}
