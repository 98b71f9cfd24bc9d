/*
 * Lets the user drag a map until its centre sits on the device's real position, shows the address
 * of that centre, and sends the point and address to the presenter. Each time the camera stops,
 * the centre becomes the target, the old address is cleared and an asynchronous reverse geocode
 * starts. Only the reply for the current target fills the address back in. Submitting needs both
 * values, and the presenter answers through onCorrectLocationSuccess, which closes the screen, or
 * onCorrectLocationFail.
 */
package com.dorrelix.location.function.location_correct;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.amap.api.maps.AMap;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.dorrelix.location.R;
import com.dorrelix.location.utils.Regeocoder;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseActivity;
import com.lk.baselibrary.utils.ToastUtil;

import javax.inject.Inject;

/**
 * 定位纠偏：拖动地图使中心点对准设备的真实位置，确认后提交该点与地址
 */
public class LocationCorrectActivity extends BaseActivity implements LocationCorrectContract.View,
        AMap.OnCameraChangeListener, GeocodeSearch.OnGeocodeSearchListener {

    @Inject
    LocationCorrectPresenter mPresenter;

    private AMap mAMap;
    private GeocodeSearch mGeocodeSearch;
    private TextView tvAddress;
    private LatLng mTarget;
    private String mAddress;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_location_act_correct);
        titlebarView.setTitle("位置纠偏");
        titlebarSetLeftFinish();
        // Injection has to finish before the submit listener can run, because the click calls
        // mPresenter; the module receives this activity.
        DaggerLocationCorrectComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .locationCorrectPresenterModule(new LocationCorrectPresenterModule(this))
                .build().inject(this);

        tvAddress = findViewById(R.id.tv_correct_address);
        try {
            // Creation can throw AMapException or yield null, and in either case the listener is
            // not registered on it.
            mGeocodeSearch = Regeocoder.newGeocodeSearch(this);
            if (mGeocodeSearch != null) {
                mGeocodeSearch.setOnGeocodeSearchListener(this);
            }
        } catch (AMapException e) {
            e.printStackTrace();
        }
        // BaseActivity inflates the layout twice, so the map fragment is added here, not in the layout
        SupportMapFragment mapFragment = new SupportMapFragment();
        // commitNow runs the transaction synchronously, so the fragment is attached before getMap
        // is called on the next line.
        getSupportFragmentManager().beginTransaction().add(R.id.map_correct, mapFragment).commitNow();
        mAMap = mapFragment.getMap();
        mAMap.setOnCameraChangeListener(this);
        findViewById(R.id.tv_correct_submit).setOnClickListener(v -> {
            // The address is cleared on every camera stop, so a submit between a drag and its
            // geocode reply shows the hint instead of sending a stale address.
            if (mTarget == null || TextUtils.isEmpty(mAddress)) {
                ToastUtil.toastShort("请拖动地图选择设备所在位置");
                return;
            }
            mPresenter.correctLocation(mTarget, mAddress);
        });
    }

    @Override
    public void setPresenter(LocationCorrectContract.Presenter presenter) {
        // Throws ClassCastException for any other Presenter implementation.
        mPresenter = (LocationCorrectPresenter) presenter;
    }

    @Override
    public void onCameraChange(CameraPosition position) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition position) {
        // Resetting mAddress here marks the previous address as stale; 200 is the search radius in
        // metres, and GeocodeSearch.AMAP marks the point as being in AMap coordinates.
        mTarget = position.target;
        mAddress = null;
        tvAddress.setText("");
        Regeocoder.getFromLocationAsyn(mGeocodeSearch, new RegeocodeQuery(
                new LatLonPoint(mTarget.latitude, mTarget.longitude), 200, GeocodeSearch.AMAP), this);
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // A reply is used only with code 1000, a non-null address and a query that matches the
        // current target; anything else leaves the address empty and submit blocked.
        if (i == 1000 && regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                && isCurrentTarget(regeocodeResult.getRegeocodeQuery())) {
            mAddress = regeocodeResult.getRegeocodeAddress().getFormatAddress();
            tvAddress.setText(mAddress);
        }
    }

    /**
     * Drops replies for earlier drags. If the user stops at A and then at B before A's reply
     * arrives, A's query point no longer equals mTarget and the reply is ignored. Exact double
     * comparison works because the query was built from mTarget's own latitude and longitude.
     */
    private boolean isCurrentTarget(RegeocodeQuery query) {
        if (query == null || query.getPoint() == null || mTarget == null) {
            return false;
        }
        return query.getPoint().getLatitude() == mTarget.latitude
                && query.getPoint().getLongitude() == mTarget.longitude;
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
    }

    @Override
    public void onCorrectLocationSuccess() {
        ToastUtil.toastShort("位置纠偏成功");
        // The screen closes only on success; on failure it stays open with the chosen point, so
        // the user can submit again.
        finish();
    }

    @Override
    public void onCorrectLocationFail() {
        ToastUtil.toastShort("位置纠偏失败，请稍后再试");
    }
}
