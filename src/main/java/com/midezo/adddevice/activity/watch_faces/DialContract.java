/*
 * Defines the contract between the watch-face screen and its presenter. The view gets one success
 * and one failure callback for loading the list, and one of each for preparing a payment.
 */
package com.midezo.adddevice.activity.watch_faces;

import com.midezo.adddevice.base.mvp.IBasePresenter;
import com.midezo.adddevice.base.mvp.IBaseView;
import com.midezo.adddevice.rxretrofit.response.PreparePayResponse;
import com.midezo.adddevice.rxretrofit.response.WatchFacesResponse;

public interface DialContract {

    interface IView extends IBaseView {
        void onWatchFacesSuccess(WatchFacesResponse watchFacesResponse);

        void onPreparePaySuccess(PreparePayResponse preparePayResponse);

        void onWatchFacesFail();

        void onPreparePayFail();
    }

    interface IPresenter extends IBasePresenter {
    }
}
