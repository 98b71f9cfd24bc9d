/*
 * Defines both sides of the device data screen. The view offers getters for each form value and
 * callbacks for load, add and modify results, and the presenter offers three actions that read
 * those getters.
 */
package com.midezo.deviceinfo.activity.equipment_data;

import com.midezo.deviceinfo.base.mvp.IBasePresenter;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.bean.DevicesData;
import com.midezo.deviceinfo.bean.DevicesValue;

import java.util.ArrayList;

/**
 * 添加设备 / 设备资料页：界面提供填写的值，presenter 负责读取、添加与修改。
 */
public interface AddWatchContract {

    interface IView extends IBaseView {

        /**
         * Despite the get prefix, this and the next method receive data that the presenter pushes.
         */
        void getDevicesData(DevicesData devicesData);

        /** 账号关联的设备：自己绑定的与群里的 */
        void getDevicesValue(ArrayList<DevicesValue> devicesValues, ArrayList<DevicesValue> sesDevicesValues);

        void addDevicesSuccess();

        void addDevicesFailure();

        void addDevicesErorr();

        void modifyDevicesSuccess();

        void modifyFailure();

        String getImeiValue();

        String getNameValue();

        String getSexValue();

        String getBirthdayValue();

        String getHeightValue();

        String getWeightValue();

        String getDevicePhoneValue();

        String getLocalPhoneValue();

        String getRelationshipValue();

        /**
         * Numeric id sent with the relationship text.
         */
        int getRelationshipId();

        /**
         * The presenter treats a null or empty path as meaning no new head image was picked.
         */
        String getHeadImagePath();

        void showWaitDialog();

        void hideLoading();

        void JumpToLogin();
    }

    interface IPresenter extends IBasePresenter {

        void getDevicesValue();

        void addDevicesValue();

        void modifyDevicesValue();
    }
}
