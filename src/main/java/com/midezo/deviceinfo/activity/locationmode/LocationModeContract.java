/*
 * Declares the location-mode screen's contract: the presenter applies a mode, and the view
 * receives success callbacks for mode changes and GPS switch-off.
 */
package com.midezo.deviceinfo.activity.locationmode;

import com.midezo.deviceinfo.base.mvp.IBasePresenter;
import com.midezo.deviceinfo.base.mvp.IBaseView;

interface LocationModeContract {
    interface IView extends IBaseView{

        void setLocationModeSuccess(int locationMode);

        void closeSuccess(int gpsSwitch);
    }

    interface IPresenter extends IBasePresenter{
        void setLocationMode(int locationMode);
    }
}
