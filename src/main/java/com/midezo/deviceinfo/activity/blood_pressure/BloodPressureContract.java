package com.midezo.deviceinfo.activity.blood_pressure;

import com.midezo.deviceinfo.base.mvp.IBasePresenter;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.lk.baselibrary.bean.BloodPressureResponse;

/**
 * Contract between BloodPressureActivity and its presenter: one day's 血压 readings.
 */
public interface BloodPressureContract {

    interface IView extends IBaseView {
        void onBloodPressureSuccess(BloodPressureResponse response);

        void onBloodPressureFail();
    }

    interface IPresenter extends IBasePresenter {
        /**
         * date is the day as yyyy-MM-dd.
         */
        void queryBloodPressure(String date);
    }
}
