/*
 * Defines the home screen's view and presenter contract. The presenter side takes requests: user
 * info, calls, banner clicks and ads, device lookup, last location, phone binding, and heart and
 * temperature reads. Apart from getDeviceList, every presenter method returns void, so results
 * travel back through the view's callbacks. Examples are setLastLocationSuccess and
 * setLastLocationFailed, showBannerAds and getBannerFailed, and showLastHeart and
 * showLastTemperature. The presenter holds no shared state of its own here; the view is the only
 * channel for results.
 */
package com.syronix.iot.watch.fragments.new_homefragment;

import android.app.Activity;
import android.content.Context;

import com.dorrelix.mine.base.BaseView;
import com.midezo.adddevice.rxretrofit.response.OauthTokenResponse;
import com.midezo.deviceinfo.rxretrofit.response.SmsCheckCodeResponse;
import com.lk.baselibrary.bean.DeviceMsgResponse;
import com.lk.baselibrary.bean.TempOrHeartResponse;
import com.lk.baselibrary.dao.DeviceInfo;
import com.syronix.iot.watch.bean.SlideShowResponse;

import java.util.List;

public interface TxNewHomeFragContract {
    /**
     * The view is typed as BaseView of the concrete TxNewHomeFragPresenter class, not the
     * TxNewFragPresenter interface below, so an implementation is bound to that class.
     */
    interface TxNewFragView extends BaseView<TxNewHomeFragPresenter> {

        /**
         * The int type lets loading be shown for one kind of operation; pair it with
         * dismissLoadingDialog(int) using the same value.
         */
        void showLoading(int type);

        /**
         * This no-argument overload sits beside dismissLoadingDialog(int), so callers must pick
         * the overload that matches how loading was shown.
         */
        void dismissLoadingDialog();

        void uiCall();

        void dismissLoadingDialog(int type);

        void showSuccessFind();

        void refreshNotifyStatus();

        void doNoNetWork();

        void hideProgress();

        /**
         * 设置最新上报的位置时间
         *
         * @param response
         */
        void setLastLocationSuccess(DeviceMsgResponse response);
        /**
         * The failure path also receives a DeviceMsgResponse rather than an exception, so the
         * response body stays available on error.
         */
        void setLastLocationFailed(DeviceMsgResponse response);

        /**
         * 设置响应的位置图标
         *
         * @param locationType
         * @return
         */
        int setLocationTypeIcon(String locationType);

        /**
         * An int flag rather than a boolean; its accepted values are not defined in this contract.
         */
        void setDialSwitch(int rechargeAvailable);

        /**
         * Also an int flag, with its values left to the implementation.
         */
        void setRejectStrangerCall(int rejectStrangerCall);

        void onBatterySuccess(DeviceMsgResponse response);

        /**
         * Receives the token response as-is; no presenter method in this contract takes it as a
         * parameter.
         */
        void onOauthToken(OauthTokenResponse response);

        void onSmsCheckCode(SmsCheckCodeResponse response);

        void setError();

        void bindPhoneError();

        void bindPhoneSuccess();

        void showSetPhone();

        void getBannerFailed();

        void showBannerAds(SlideShowResponse response);

        /**
         * Reports only that the heart command succeeded; the reading itself arrives separately
         * through showLastHeart.
         */
        void cmdGetHeartSuccess();

        void showLastHeart(TempOrHeartResponse response);

        /**
         * Like cmdGetHeartSuccess, this confirms the command only; the reading comes through
         * showLastTemperature.
         */
        void cmdGetTemperatureSuccess();

        void showLastTemperature(TempOrHeartResponse response);

        /**
         * 弹出关机倒计时弹窗
         */
        void showShuttingDownDialog();
    }


    /**
     * Methods that take a Context or an Activity use it for the duration of the call;
     * device-specific queries take the device ID as a String.
     */
    interface TxNewFragPresenter {

        /**
         * 获取用户信息
         */
        void requestUserInfo();

        /**
         * 发起呼叫
         */
        void call(Activity activity, String phone);

        /**
         * 处理banner点击
         */
        void calcBannerClick(String url);

        /**
         * 换设备查找
         */
        void findDevice(int type);

        /**
         * 拿到设备列表的手表
         *
         * @return
         */
        List<DeviceInfo> getDeviceList();

        /**
         * 获取最后一次定位信息
         *
         * @param context
         */
        void requestLastLocation(Context context);

        /**
         * 绑定手机号
         *
         * @param phone
         */
        void bindPhone(String phone);

        /**
         * 请求banner广告
         */
        void requestBannerAds();

        /**
         * 读取最后一次心跳
         *
         * @param device
         */
        void queryLastHeart(String device);

        /**
         * 读取温度信息
         * @param device
         */
        void queryLastTemperature(String device);

        /**
         * 获取某手表心跳数据
         * @param deviceID
         */
        void cmdGetHeart(String deviceID);

        /**
         * 更新体温数据
         *
         * @param deviceID
         */
        void cmdGetTemperature(String deviceID);
    }
}
