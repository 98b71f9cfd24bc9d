package com.midezo.deviceinfo.activity.blood_oxygen;

import com.midezo.deviceinfo.base.mvp.IBasePresenter;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.lk.baselibrary.bean.BloodOxygenResponse;

/**
 * Contract between BloodOxygenActivity and its presenter: one day's 血氧 readings.
 */
public interface BloodOxygenContract {

    interface IView extends IBaseView {
        void onBloodOxygenSuccess(BloodOxygenResponse response);

        void onBloodOxygenFail();
    }

    interface IPresenter extends IBasePresenter {
        /**
         * date is the day as yyyy-MM-dd.
         */
        void queryBloodOxygen(String date);
    }
}
