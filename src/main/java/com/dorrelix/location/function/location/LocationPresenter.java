/*
 * Connects the location view to two data sources: LocationModel for server requests and the stored
 * rails, and AMapLocationModel for the phone's own position. start initializes the map client and
 * refreshes the stored rails. Later view actions fetch the device's last or live position, the
 * phone's position and the battery, and push the results back through view methods. Several
 * requests bind to the view's lifecycle by casting it to LocationFragment, so the view must be
 * one. When no last position is on record, both last-location lookups fall back to a live device
 * location request.
 */
package com.dorrelix.location.function.location;

import com.amap.api.maps.model.LatLng;
import com.dorrelix.location.bean.BatteryResponse;
import com.dorrelix.location.bean.Locus;
import com.dorrelix.location.retrofit.LocationNetApi;
import com.dorrelix.location.retrofit.response.LastLocationResponse;
import com.dorrelix.location.rxfamily.RxHelper;
import com.dorrelix.location.rxfamily.RxSubscriber;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.bean.DeviceMsgResponse;
import com.lk.baselibrary.utils.LogUtil;

import java.net.SocketTimeoutException;
import java.util.List;

import javax.inject.Inject;

final class LocationPresenter implements LocationContract.Presenter {
    private LocationContract.View mLocationView;
    private LocationModel mLocationModel;
    private AMapLocationModel mAMapLocationModel;
    private DataCache mDataCache;
    /**
     * Used directly for the battery and last-location queries. Those queries read the openId and
     * token from DataCache at call time instead of going through LocationModel.
     */
    private LocationNetApi api;

    @Inject
    LocationPresenter(LocationContract.View mLocationView,
                      LocationModel locationModel,
                      AMapLocationModel aMapLocationModel,
                      LocationNetApi api,DataCache dataCache) {
        this.mLocationView = mLocationView;
        mLocationModel = locationModel;
        mAMapLocationModel = aMapLocationModel;
        this.api = api;
        mDataCache = dataCache;
    }

    @Inject
    void setupListeners() {
        mLocationView.setPresenter(this);
    }

    @Override
    public String getImei() {
        return mLocationModel.getImei();
    }


    //empty
    @Override
    public void refresh() {

    }

    @Override
    public int getGPSwitch() {
        return mLocationModel.getGPSwitch();
    }

    @Override
    public void start() {
        // The map client is initialized before any phone location request, and
        // destroyLocationClient releases it.
        mAMapLocationModel.initClient();
        mLocationModel.loadRailsList();
    }

    private void getHistory() {
        // Fetches today's locus through the model and passes the list unchanged to the view.
        mLocationModel.getLocus(new LocationModel.GetLocusCallback() {
            @Override
            public void onSuccess(List<Locus> locus) {
                mLocationView.showLocus(locus);
            }
        });
    }

    @Override
    public void getUserLocation() {
        mAMapLocationModel.startLocation(new AMapLocationModel.AMapLocationCallback() {
            @Override
            public void onSuccess(LatLng latLng, int accuracy) {
                // Centers the map at zoom 14, draws the phone marker with the reported accuracy
                // (passing null and an empty string for the remaining arguments), then clears the
                // loading state.
                mLocationView.setMapCamera(latLng, 14);
                mLocationView.drawUserMarker(latLng, accuracy, null, "");
                mLocationView.dismissLoding();
            }

            @Override
            public void onFailure(int errorCode) {
                mLocationView.showToast(errorCode);
            }
        });
    }

    @Override
    public void getDeviceLocation() {
        // The model calls onfail(msg) before onfail(), so a failure first shows its text in the
        // loading view and then dismisses it.
        mLocationModel.getDeviceLocation(new LocationModel.GetCurrentLocusCallback() {
            @Override
            public void onSuccess(String msg) {
                mLocationView.onLocationSuccess(msg);
            }

            @Override
            public void onfail(String msg) {
                mLocationView.showLoadingMsg(msg);
            }

            @Override
            public void onfail() {
                mLocationView.dismissLoding();
            }
        });
    }

    @Override
    public void destroyLocationClient() {
        mAMapLocationModel.destroyClient();
    }

    @Override
    public void getBattery() {
        // The last argument is a literal field list naming only battery. Casting the view to
        // LocationFragment binds the request to that fragment's lifecycle.
        api.queryBattery(mDataCache.getDevice().getVendor(),
                mDataCache.getDevice().getImei(),
                mDataCache.getUser().getOpenid(),
                mDataCache.getUser().getAccesstoken(), "['battery']")
                .compose(RxHelper.<BatteryResponse>io_main())
                .compose(((LocationFragment)mLocationView).<BatteryResponse>bindToLifecycle())
                .subscribe(new RxSubscriber<BatteryResponse>() {
                    @Override
                    public void onNormal(BatteryResponse response) {
                        mLocationView.getBatterySuccess(response);
                    }
                });

    }

    @Override
    public void getDistance() {
    }
    @Override
    public void getLastLocation() {
        //最后定位信息
        api.queryLastLocus(mDataCache.getDevice().getVendor(),
                    mDataCache.getDevice().getImei(),
                    mDataCache.getUser().getOpenid(),
                    mDataCache.getUser().getAccesstoken())
                    .compose(RxHelper.<LastLocationResponse>io_main())
                    .compose(((LocationFragment)mLocationView).bindToLifecycle())
                    .subscribe(new RxSubscriber<LastLocationResponse>() {
                        @Override
                        public void onNormal(LastLocationResponse response) {
                            // A stored position counts only when both the location object and its
                            // id are present; otherwise the presenter asks the device for a live
                            // fix.
                            if (response.getLocation() != null && response.getLocation().getId() != null){
                                LogUtil.i("onNormal",response.getLocation().getTimestamp()+"");
                                LatLng latLng = new LatLng(response.getLocation().getLat(),response.getLocation().getLon());
                                // Only the camera moves here; this lookup draws no marker.
                                mLocationView.setMapCamera(latLng,14);

                            }else{
                                // 尝试实时定位
                                getDeviceLocation();
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            // A socket timeout skips the default error handling, but the view is
                            // told of the failure for every error.
                            if (!(e instanceof SocketTimeoutException))
                                super.onError(e);
                             mLocationView.getDeviceLocationError();
                        }
                    });
    }
    @Override
    public void getLastLocation2() {
        //最后定位信息-接口2
        api.queryLastLocus2(mDataCache.getDevice().getImei(),
                mDataCache.getUser().getAccesstoken(),mDataCache.getUser().getOpenid())
                        .compose(RxHelper.<DeviceMsgResponse>io_main())
                        .compose(((LocationFragment)mLocationView).bindToLifecycle())
                        .subscribe(new RxSubscriber<DeviceMsgResponse>() {
                            @Override
                            public void onNormal(DeviceMsgResponse response) {
                            // The full response reaches the view before the position check, so the
                            // view gets it even when the live-fix fallback runs.
                            mLocationView.onLastLocationSuccess(response);
                                if (response.getLastLocation() != null && response.getLastLocation().getId() != null){
                                    LogUtil.i("onNormal",response.getLastLocation().getTimestamp()+"");
                                    // Coordinates and radius arrive as strings and are parsed
                                    // here. The radius is truncated to whole metres by the int
                                    // cast, so "35.8" becomes 35.
                                    LatLng latLng = new LatLng(Double.parseDouble(response.getLastLocation().getLat()),
                                            Double.parseDouble(response.getLastLocation().getLon()));
                                    ((LocationFragment) mLocationView).setIsSubLocation(true);
                                    mLocationView.setMapCamera(latLng,14);
                                    mLocationView.setBattery(response.getBattery(),response.getMax_level(),response.getCurr_level());
                                    // 精度圈的半径取服务器报的定位精度（米）
                                    mLocationView.drawUserMarker(latLng,(int) Double.parseDouble(response.getLastLocation().getRadius()),response.getLastLocation().getLoc_type(),
                                            response.getLastLocation().getTimestamp(),response.getLastLocation().getAddress());
                                }else{
                                    // 尝试实时定位
                                    getDeviceLocation();
                                }

                            }

                            @Override
                            public void onAbnormal(DeviceMsgResponse response) {
                                super.onAbnormal(response);
                            }

                            @Override
                            public void onError(Throwable e) {

                                super.onError(e);
                            }
                        });
    }

}
