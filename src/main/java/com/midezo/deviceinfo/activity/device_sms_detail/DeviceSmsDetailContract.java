/*
 * Holds the presenter and view types for the SMS detail screen; neither adds members to its base
 * interface.
 */
package com.midezo.deviceinfo.activity.device_sms_detail;

import com.midezo.deviceinfo.base.mvp.IBasePresenter;
import com.midezo.deviceinfo.base.mvp.IBaseView;

public interface DeviceSmsDetailContract {

    interface IPresenter extends IBasePresenter {
    }

    interface IView extends IBaseView {
    }
}
