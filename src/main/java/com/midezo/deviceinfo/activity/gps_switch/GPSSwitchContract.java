/*
 * Contract between the GPS switch screen and its presenter: the presenter sends a new option, and
 * the view receives success or failure.
 */
package com.midezo.deviceinfo.activity.gps_switch;

import com.midezo.deviceinfo.base.mvp.IBasePresenter;
import com.midezo.deviceinfo.base.mvp.IBaseView;

public interface GPSSwitchContract {
    interface IView extends IBaseView {
        void updateSuccess(int option);

        void updateFail(String result);
    }

    interface IPresenter extends IBasePresenter {

        void updateSwitch(int option);

    }
}
