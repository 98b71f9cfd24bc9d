/*
 * Pairs a view and a presenter for a screen that lists the user's watch faces. The view gets a
 * success callback and a failure callback for loading the list, sending a face to a device,
 * cancelling an order and preparing a payment. The presenter exposes the calls that lead to those
 * callbacks, plus a refund request.
 */
package com.midezo.adddevice.activity.watch_faces.me;

import com.midezo.adddevice.base.mvp.IBasePresenter;
import com.midezo.adddevice.base.mvp.IBaseView;
import com.midezo.adddevice.rxretrofit.response.MyWatchFacesResponse;
import com.midezo.adddevice.rxretrofit.response.PreparePayResponse;
import com.lk.baselibrary.base.BaseResponse;

public interface MyDialContract {

    interface IView extends IBaseView {

        void onMyWatchFacesSuccess(MyWatchFacesResponse response);

        void onMyWatchFacesFail();

        void onSendSuccess();

        void onSendFail(String errMsg);

        void onCancelOrderSuccess(BaseResponse response);
        void onCancelOrderFail();

        void onPreparePaySuccess(PreparePayResponse response);
        void onPreparePayFail();
    }

    interface IPresenter extends IBasePresenter {

        void getMyWatchFaces();

        void refund(MyWatchFacesResponse.WatchFace watchFace);

        void sendToDevice(MyWatchFacesResponse.WatchFace watchFace);

        void cancelOrder(String orderId);
    }

}
