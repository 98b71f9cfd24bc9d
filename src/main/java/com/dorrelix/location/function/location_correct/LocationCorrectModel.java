/*
 * Sends a corrected position for the current device to the server. The constructor reads the
 * user's openid and access token from DataCache once. correctLocation puts them into a map with
 * the given longitude, latitude and address, turns the map into a JSON body, and posts it under
 * the device's IMEI. The outcome comes back through CorrectCallback.
 */
package com.dorrelix.location.function.location_correct;

import com.dorrelix.location.retrofit.LocationNetApi;
import com.dorrelix.location.rxfamily.RxHelper;
import com.dorrelix.location.rxfamily.RxSubscriber;
import com.google.gson.Gson;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.base.BaseResponse;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

class LocationCorrectModel {

    private LocationNetApi mNetApi;
    private DataCache mDataCache;
    private String mToken;
    private String mOpenId;

    @Inject
    LocationCorrectModel(LocationNetApi mNetApi, DataCache mDataCache) {
        this.mNetApi = mNetApi;
        this.mDataCache = mDataCache;
        // The token and openid are read only here, so if DataCache later holds a new token, this
        // instance still sends the old one.
        mOpenId = mDataCache.getUser().getOpenid();
        mToken = mDataCache.getUser().getAccesstoken();
    }

    void correctLocation(String lon, String lat, String address, final CorrectCallback callback) {

        Map map = new HashMap();
        map.put("accesstoken", mToken);
        map.put("lon", lon);
        map.put("lat", lat);
        map.put("address", address);
        map.put("openid", mOpenId);

        // Each attempt has a 10-second limit. retry(2) resubscribes after a failure, so up to
        // three requests go out before onFail fires.
        mNetApi.locationRectify(mDataCache.getDevice().getImei(), createJsonBody(map))
                .timeout(10, TimeUnit.SECONDS)
                .retry(2)
                .compose(RxHelper.<BaseResponse>io_main())
                .subscribe(new RxSubscriber<BaseResponse>() {
                    @Override
                    public void onNormal(BaseResponse baseResponse) {
                        // The response body is not inspected, so any response that reaches
                        // onNormal counts as success.
                        callback.onSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handling runs before the caller's onFail.
                        super.onError(e);
                        callback.onFail();
                    }
                });
    }

    interface CorrectCallback {
        void onSuccess();

        void onFail();
    }

    protected RequestBody createJsonBody(Object req) {
        // For the map above, Gson writes a JSON object with the keys accesstoken, lon, lat,
        // address and openid.
        String json = new Gson().toJson(req);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }
}
