/*
 * Pairs the correction presenter with its view: the view passes a point and an address to
 * correctLocation and learns the outcome through the success or failure callback.
 */
package com.dorrelix.location.function.location_correct;

import com.amap.api.maps.model.LatLng;
import com.dorrelix.location.base.BasePresenter;

interface LocationCorrectContract {

    interface Presenter extends BasePresenter {
        /**
         * 提交纠偏后的位置和地址
         */
        void correctLocation(LatLng latLng, String address);
    }

    interface View {
        void setPresenter(Presenter presenter);

        void onCorrectLocationSuccess();

        void onCorrectLocationFail();
    }
}
