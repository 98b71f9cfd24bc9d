/*
 * Pairs a presenter and a view for the location screen. The View receives its Presenter through
 * BaseView, and the Presenter exposes location, refresh, battery and distance requests. Results
 * come back through View callbacks such as onLocationSuccess, showLocus, drawUserMarker,
 * setBattery and getBatterySuccess. The outer interface is package-private, so both sides must
 * live in this package.
 */
package com.dorrelix.location.function.location;

import com.amap.api.maps.model.LatLng;
import com.dorrelix.location.base.BasePresenter;
import com.dorrelix.location.base.BaseView;
import com.dorrelix.location.bean.BatteryResponse;
import com.dorrelix.location.bean.Locus;
import com.lk.baselibrary.bean.DeviceMsgResponse;

import java.util.List;

interface LocationContract {

    interface Presenter extends BasePresenter {
        /**
         * 获取定位
         */
        void getUserLocation();

        /**
         * 刷新
         */
        void refresh();

        /**
         * 获取电量信息
         */
        void getBattery();

        /**
         * 释放定位资源
         */
        void destroyLocationClient();


        void getDistance();

        String getImei();

        int getGPSwitch();

        void getLastLocation2();

        void getDeviceLocation();

        void getLastLocation();
    }

    interface View extends BaseView<LocationContract.Presenter> {
        void showLoading();

        void showLoadingMsg(String msg);

        void dismissLoding();

        /**
         * 地址定位信息返回
         *
         * @param address 地址
         */
        void onLocationSuccess(String address);

        /**
         * 显示轨迹
         *
         * @param loc 轨迹列表
         */
        void showLocus(List<Locus> loc);

        /**
         * 跟随地图移动
         *
         * @param latLng 用户定位点
         * @param zoom   地图缩放大小
         */

        void setMapCamera(LatLng latLng, float zoom);

        /**
         * 绘制用户定位点Marker
         *
         * @param latLng               latLng
         * @param batteryImageResources batteryImageResources
         * @param address              address
         * @param distance             distance
         * @param locatType            locatType
         */
        void drawUserMarker(LatLng latLng, int batteryImageResources, String address, double distance, String locatType);

        /**
         * This overload shares its name with the five-argument one but has no distance and takes
         * its two Strings in the order locatType, address. Swapped arguments still compile, so
         * callers must check the order.
         */
        void drawUserMarker(LatLng latLng, int batteryImageResources, String locatType, String address);


        /**
         * Takes the raw battery value, the icon resource and a color together, so the caller works
         * out the icon and color before calling.
         */
        void setBattery(int battery, int batteryImageResources, int locationFailedColor);


        void getBatterySuccess(BatteryResponse data);

        void onLastLocationSuccess(DeviceMsgResponse data);

        void getDeviceLocationError();
    }
}
