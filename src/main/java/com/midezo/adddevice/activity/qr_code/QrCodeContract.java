/*
 * Defines the two halves of the scan screen: the view reports scanned text and typed IMEIs to the
 * presenter, and the presenter drives the view through progress, rescan, IMEI-result, close and
 * navigation calls.
 */
package com.midezo.adddevice.activity.qr_code;

import android.app.Activity;
import android.graphics.Bitmap;

import com.midezo.adddevice.base.mvp.IBasePresenter;
import com.midezo.adddevice.base.mvp.IBaseView;

/**
 * 扫码/输入IMEI绑定手表
 */
public interface QrCodeContract {

    interface IView extends IBaseView {
        void showProgress();

        void hideProgress();

        void showInputDialog();

        void reScan();

        void getImeiSuccess(String imei);

        void CloseActivity();

        void JumpRelationShip();
    }

    interface IPresenter extends IBasePresenter {
        void setType(int type, Activity activity);

        void onAnalyzeSuccess(Bitmap bitmap, String result, boolean onlyGetImei);

        void handleInputImei(String imei);

        void cancel();
    }
}
