/*
 * GPS settings screen for the cached device. When GPS is on, it offers three location modes,
 * saving, simple and high, labelled from the device's model names and mapped to its interval
 * values. Picking a mode highlights it, shows a loading indicator and sends that interval to the
 * presenter. setLocationModeSuccess then stores the new value in the shared DataCache. The toggle
 * either turns GPS off through mPresenter.updateSwitch(0) and closeSuccess, or opens
 * GPSSwitchActivity with request code 200 and re-reads the switch from the cache on an OK result.
 */
package com.midezo.deviceinfo.activity.locationmode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.activity.gps_switch.GPSSwitchActivity;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.mvp.BasePresenterActivity;
import com.midezo.deviceinfo.customview.XRadioGroup;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.customview.TitlebarView;
import com.lk.baselibrary.managers.GreenDaoManager;

import javax.inject.Inject;

/**
 * 在线定位时间间隔设置
 */
public class LocationModeActivity extends BasePresenterActivity<LocationModePresenter> implements LocationModeContract.IView {
    @BindView(R.id.card_location_mode)
    CardView cardLocationMode;
    @BindView(R.id.rg_location_mode)
    XRadioGroup radioGroup;

    @BindView(R.id.rb_high)
    RadioButton rb_high;
    @BindView(R.id.rb_simple)
    RadioButton rb_simple;
    @BindView(R.id.rb_saving)
    RadioButton rb_saving;
    @BindView(R.id.tv_high)
    TextView tv_high;
    @BindView(R.id.tv_simple)
    TextView tv_simple;
    @BindView(R.id.tv_saving)
    TextView tv_saving;
    @BindView(R.id.fr_saving)
    FrameLayout fr_saving;
    @BindView(R.id.fr_simple)
    FrameLayout fr_simple;
    @BindView(R.id.fr_high)
    FrameLayout fr_high;
    @BindView(R.id.iv_gps_switch)
    ImageView ivGpsSwitch;
    /**
     * Marker icon shown on the right of the selected mode button. Passing null clears it.
     */
    Drawable drawable_2;
    @Inject
    DataCache dataCache;

    @Inject
    GreenDaoManager greenDaoManager;

    /**
     * The value sent to the presenter. It starts from the device's opLocationMode and is replaced
     * by the interval of the tapped mode, not by the button's index.
     */
    private int selectedInterval;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_mode);
        // Every dataCache read below depends on this injection having already run.
        DaggerLocationModeComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .baseModule(new BaseModule())
                .activityModule(new ActivityModule(this, this))
                .build()
                .inject(this);

        drawable_2 = ContextCompat.getDrawable(this, (R.mipmap.icon_mode_selected));
        selectedInterval = dataCache.getDevice().getOpLocationMode();
        Log.d("TAG", "onCreate: " + selectedInterval);

        int interval1 = dataCache.getDevice().getLocationInterval1();
        int interval2 = dataCache.getDevice().getLocationInterval2();
        int interval3 = dataCache.getDevice().getLocationInterval3();
        tv_saving.setText(dataCache.getDevice().getLocationModel1());
        tv_simple.setText(dataCache.getDevice().getLocationModel2());
        tv_high.setText(dataCache.getDevice().getLocationModel3());
        // interval1 maps to saving, interval2 to simple, interval3 to high. If two intervals are
        // equal, the first match wins. An unknown value highlights simple but leaves
        // selectedInterval unchanged.
        if (selectedInterval == interval1) {
            setRadioButtonDrawable(rb_saving, drawable_2);
            fr_saving.setBackgroundResource(R.drawable.view_border_press);
        } else if (selectedInterval == interval2) {
            setRadioButtonDrawable(rb_simple, drawable_2);
            fr_simple.setBackgroundResource(R.drawable.view_border_press);
        } else if (selectedInterval == interval3) {
            setRadioButtonDrawable(rb_high, drawable_2);
            fr_high.setBackgroundResource(R.drawable.view_border_press);
        } else {
            setRadioButtonDrawable(rb_simple, drawable_2);
            fr_simple.setBackgroundResource(R.drawable.view_border_press);

        }
        // Only a switch value of 1 counts as on, and any other value shows the off icon. INVISIBLE
        // hides the mode card but keeps its layout space.
        ivGpsSwitch.setImageResource(
                dataCache.getDevice().getOpGpsSwitch() == 1 ? R.mipmap.ic_toggle_on
                        : R.mipmap.ic_toggle_off);
        cardLocationMode.setVisibility(dataCache.getDevice().getOpGpsSwitch() == 1 ? View.VISIBLE : View.INVISIBLE);
        // Each of the three blocks either selects or clears its own button, so after a known id
        // exactly one mode is highlighted. An unknown id clears all three but still sends the
        // previous selectedInterval.
        radioGroup.setOnCheckedChangeListener(new XRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(XRadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_high) {
                    selectedInterval = interval3;
                    setRadioButtonDrawable(rb_high, drawable_2);
                    fr_high.setBackgroundResource(R.drawable.view_border_press);
                } else {
                    setRadioButtonDrawable(rb_high, null);
                    fr_high.setBackgroundResource(R.drawable.view_border_normal);
                }
                if (checkedId == R.id.rb_saving) {
                    selectedInterval = interval1;
                    setRadioButtonDrawable(rb_saving, drawable_2);
                    fr_saving.setBackgroundResource(R.drawable.view_border_press);
                } else {
                    setRadioButtonDrawable(rb_saving, null);
                    fr_saving.setBackgroundResource(R.drawable.view_border_normal);
                }
                if (checkedId == R.id.rb_simple) {
                    selectedInterval = interval2;
                    setRadioButtonDrawable(rb_simple, drawable_2);
                    fr_simple.setBackgroundResource(R.drawable.view_border_press);
                } else {
                    setRadioButtonDrawable(rb_simple, null);
                    fr_simple.setBackgroundResource(R.drawable.view_border_normal);
                }

                // A request is sent on every change. The cache is updated only when the presenter
                // reports success.
                showLoading(R.string.setting);
                mPresenter.setLocationMode(selectedInterval);

            }
        });

    }

    /**
     * Puts the drawable in the right-hand compound slot at its intrinsic size.
     */
    private void setRadioButtonDrawable(RadioButton radioButton, Drawable drawable) {
        radioButton.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    /**
     * When the switch is on, this asks the presenter to turn it off, and closeSuccess then updates
     * the UI. Otherwise it opens the switch screen, passing null because that method does not use
     * its view.
     */
    @OnClick(R.id.iv_gps_switch)
    public void closeGps(View view){
        if (dataCache.getDevice().getOpGpsSwitch() == 1){
            mPresenter.updateSwitch(0);
        }else {
            gotoGpsSwitchActivity(null);
        }
    }

    @OnClick(R.id.card_gps_switch)
    public void gotoGpsSwitchActivity(View view){
        if (dataCache.getDevice().getOpGpsSwitch() == 0) {
            Intent intent = new Intent(this, GPSSwitchActivity.class);
            intent.putExtra("option",dataCache.getDevice().getOpGpsSwitch());
            startActivityForResult(intent,200);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // State is read back from dataCache, and the result intent's data is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 200) {
            ivGpsSwitch.setImageResource(
                    dataCache.getDevice().getOpGpsSwitch() == 1 ? R.mipmap.ic_toggle_on
                            : R.mipmap.ic_toggle_off);
            cardLocationMode.setVisibility(dataCache.getDevice().getOpGpsSwitch() == 1 ? View.VISIBLE : View.INVISIBLE);
        }
    }
    /**
     * Besides returning the title, this installs the title bar listener: left finishes the screen,
     * and right does nothing.
     */
    @Override
    public int getTitleText() {
        titlebarView.setTitleBarClickListener(new TitlebarView.BtnClickListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
        return R.string.gps_settings;
    }

    @Override
    public void setLocationModeSuccess(int locationMode) {
        // Persists the mode in the shared cache so onCreate highlights it the next time the screen
        // opens.
        dataCache.getDevice().setOpLocationMode(locationMode);
    }

    @Override
    public void closeSuccess(int gpsSwitch) {
        // Updates the cache before the UI, so later closeGps and gotoGpsSwitchActivity calls see
        // the switch as off.
        dataCache.getDevice().setOpGpsSwitch(gpsSwitch);
        ivGpsSwitch.setImageResource(R.mipmap.ic_toggle_off);
        cardLocationMode.setVisibility(View.INVISIBLE);
    }
}
