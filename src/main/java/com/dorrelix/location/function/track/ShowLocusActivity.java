/*
 * Hosts the history-track screen. onCreate attaches one ShowLocusAllFragment to fr_container, or
 * reuses an existing one, and builds a Dagger component around that fragment to inject the
 * presenter and cache. It then passes the intent's IMEI to the presenter and the matching stored
 * DeviceInfo to the fragment. The title bar's segment control, its two text tabs and the
 * right-button toggle all switch that same fragment between list and map modes. currentStatus
 * records the shown mode, so the toggle and the tab highlight can follow it.
 */
package com.dorrelix.location.function.track;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorrelix.location.R;
import com.dorrelix.location.dao.DaoManager;
import com.dorrelix.location.dao.DaoModule;
import com.dorrelix.location.rxfamily.RxFragProviderModule;
import com.lk.baselibrary.utils.ActivityUtils;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseActivity;
import com.lk.baselibrary.customview.TitlebarView;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.managers.AppManager;
import com.lk.baselibrary.managers.GreenDaoManager;

import dagger.internal.Preconditions;

import javax.inject.Inject;

public class ShowLocusActivity extends BaseActivity implements View.OnClickListener, TitlebarView.BtnClickListener {
  /**
   * Intent extra key for the device IMEI. A caller must set it, or onCreate throws.
   */
  public static final String INTENT_IMEI = "INTENT_IMEI";

  public static final int STATUS_LIST_LOCUS = 1;
  public static final int STATUS_MAP_LOCUS = 2;


  @Inject
  ShowLocusPresenter mLocusPresenter;
  private ShowLocusAllFragment fragment;
  /**
   * Holds STATUS_LIST_LOCUS or STATUS_MAP_LOCUS. showLocusDataStatus, showMapStatus and
   * setCurrentStatus write it.
   */
  private int currentStatus = STATUS_LIST_LOCUS;//默认进来是列表

  @Inject
  DataCache cache;
  private TextView tvList;
  private TextView tvMap;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.module_location_act_showlocus);
    initTitleBar();
    // After the activity is recreated, the fragment manager may already hold the fragment. It is
    // looked up first, and a new one is added only when none exists, so two copies are never
    // stacked.
    fragment = (ShowLocusAllFragment) getSupportFragmentManager().findFragmentById(R.id.fr_container);
    if (fragment == null) {
      fragment = ShowLocusAllFragment.newInstance();
      ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.fr_container);
    }
    // 生成component，并注入到当前activity
    DaggerShowLocusComponent.builder().
      appComponent(MyApplication.getAppComponent())
      .showLocusPresenterModule(new ShowLocusPresenterModule(fragment))
      .rxFragProviderModule(new RxFragProviderModule(fragment))
      .daoModule(new DaoModule(DaoManager.getInstance().getDaoSession()))
      .build().inject(ShowLocusActivity.this);

    // mLocusPresenter is set only by the inject call above, so setImei must come after it.
    // checkNotNull throws a NullPointerException when the extra is missing.
    String imei = Preconditions.checkNotNull(getIntent().getStringExtra(INTENT_IMEI));
    mLocusPresenter.setImei(imei);
    titlebarView.setTitle("历史轨迹");
    //当前设备
    if (null != imei) {
      // Loads the device row keyed by IMEI from the local database. The fragment receives it only
      // if it is already added at this point.
      DeviceInfo device = GreenDaoManager.getInstance().getNewSession().getDeviceInfoDao().load(imei);
      if (fragment.isAdded()) {
        fragment.setCurrentDevice(device);
      }
    }

    titlebarView.setTitleBarClickListener(this);
    titlebarView.setRightBtnImage(R.mipmap.icon_gps_settings);
    titlebarView.setBtnRightClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent it = new Intent();
        // The target activity is named by a string inside this app's package, so the link is
        // resolved only at runtime.
        it.setClassName(getPackageName(), "com.midezo.deviceinfo.activity.locationmode.LocationModeActivity");
        it.addCategory(Intent.CATEGORY_DEFAULT);
        startActivity(it);
      }
    });

    ShowLocusActivity activity = this;
    // Segment index 0 selects the list and any other index selects the map. This path switches
    // modes without calling setSelect.
    titlebarView.scvTitlebarTrack.setOnSegmentChangedListener(index -> {
      if (index == 0) {
        activity.showLocusDataStatus();
      } else {
        activity.showMapStatus();
      }
    });

    tvList = (TextView) titlebarView.segmentView.findViewById(R.id.tv_show_track_list);
    tvMap = (TextView) titlebarView.segmentView.findViewById(R.id.tv_show_track_map);
    // A tab click restyles both tabs first, then switches the fragment and updates currentStatus.
    tvList.setOnClickListener(v -> {
        activity.setSelect((TextView) v);
      showLocusDataStatus();
    });
    tvMap.setOnClickListener(v -> {
        activity.setSelect((TextView) v);
      showMapStatus();
    });
  }

  /**
   * One tab gets the selected background, bold type and white text, and the other is reset to no
   * background, normal type and c_141414 text. Any view whose id is not the list tab is treated as
   * the map tab.
   */
  private void setSelect(TextView textView) {
    if (textView.getId() == R.id.tv_show_track_list) {
      tvList.setBackgroundResource(R.drawable.segment_selected_bg);
      tvList.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
      tvList.setTextColor(getResources().getColor(R.color.white));
      tvMap.setBackground(null);
      tvMap.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
      tvMap.setTextColor(getResources().getColor(R.color.c_141414));
    } else {
      tvList.setBackground(null);
      tvList.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
      tvList.setTextColor(getResources().getColor(R.color.c_141414));
      tvMap.setBackgroundResource(R.drawable.segment_selected_bg);
      tvMap.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
      tvMap.setTextColor(getResources().getColor(R.color.white));
    }
  }


  private void initTitleBar() {
    titlebarSetLeftFinish();
  }

  @Override
  public void leftClick() {
    // Besides finishing, this removes the activity from AppManager and drops the fragment
    // reference.
    finish();
    AppManager.removeActivity(this);
    fragment = null;
  }

  protected void showLocusDataStatus() {
    fragment.showLocusStatus();
    currentStatus = STATUS_LIST_LOCUS;
  }

  protected void showMapStatus() {
    // 显示地图fragment
    fragment.showMapFragment();
    currentStatus = STATUS_MAP_LOCUS;
  }

  @Override
  public void rightClick() {
    // Toggles the mode: list goes to map, and anything else goes back to list.
    if (currentStatus == STATUS_LIST_LOCUS) {
      showMapStatus();
    }else{
      showLocusDataStatus();
    }

  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
    }

  }

  public int getCurrentStatus() {
    return currentStatus;
  }

  public void setCurrentStatus(int currentStatus) {
    this.currentStatus = currentStatus;
  }

  public TitlebarView getTitleView() {
    return titlebarView;
  }

  public void hideTitleView(){
    titlebarView.segmentView.setVisibility(View.GONE);
  }

  public void showTitleViewBtn(){
    titlebarView.segmentView.setVisibility(View.VISIBLE);
    // The highlight is rebuilt from currentStatus because rightClick and the segment listener
    // change the mode without restyling the tabs.
    if(currentStatus == STATUS_LIST_LOCUS){
      setSelect(tvList);
    }else{
      setSelect(tvMap);
    }
  }
}
