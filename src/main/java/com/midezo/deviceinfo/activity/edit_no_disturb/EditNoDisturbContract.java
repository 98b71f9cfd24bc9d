package com.midezo.deviceinfo.activity.edit_no_disturb;

import com.midezo.deviceinfo.base.mvp.IBasePresenter;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.rxretrofit.response.NoDisturbResponse;

import java.util.List;

/**
 * Contract of the do-not-disturb editor: the view holds the period being edited, the presenter
 * loads it into the view and sends it to the watch.
 */
public interface EditNoDisturbContract {
    interface IView extends IBaseView {
        /** The period to edit, or null when a new one is added. */
        NoDisturbResponse getNoDisturb();

        void setNoDisturbInfoList(List<EditNoDisturbBean> list);

        String getWeek();

        String getStartTime();

        String getEndedTime();

        void setWeek(String week);

        void setStartTime(String startTime);

        void setEndedTime(String endedTime);

        void saveNoDisturbInfo();
    }

    interface IPresenter extends IBasePresenter {
        void saveNoDisturbInfo();
    }
}
