/*
 * Pairs the timed shutdown and boot screen with its presenter. The presenter reads or updates the
 * setting; the view gets the read result as a TimeShutResponse, or a bare notice after a
 * successful update.
 */
package com.midezo.deviceinfo.activity.timing_shutdown;

import com.midezo.deviceinfo.base.mvp.IBasePresenter;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.bean.TimeShutResponse;

/**
 * Contract of the timed shutdown and boot screen.
 */
public interface TimeShutDownContract {
    interface IView extends IBaseView {
        void showTimeShutDown(TimeShutResponse response);

        void updateSuccess();
    }

    interface IPresenter extends IBasePresenter {
        void getTimeShutDownStatus();

        void updateTimeShutDownStatus(String startTime, String endTime, int aSwitch);
    }
}
