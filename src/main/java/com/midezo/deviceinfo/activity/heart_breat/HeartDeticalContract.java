package com.midezo.deviceinfo.activity.heart_breat;

import com.midezo.deviceinfo.base.mvp.IBasePresenter;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.lk.baselibrary.bean.TempOrHeartResponse;

/**
 * Contract between the heart-rate (and temperature) detail screen and HeartDeticalPersenter.
 */
public interface HeartDeticalContract {

    interface IView extends IBaseView {
        void showLastHeart(TempOrHeartResponse response);

        void cmdGetHeartSuccess();

        /**
         * viewType tells which control was set: the switch or the frequency.
         */
        void viewSetSwitchOrFreSuccess(int viewType);
    }

    interface IPresenter extends IBasePresenter {
        /**
         * Sent as cmd and date: the measurement (CMDS.CMD_SET_HEART / CMD_SET_TEMPERATURE) and the
         * day as yyyy-MM-dd.
         */
        void queryLastHeart(String startTime, String endTime);

        void cmdGetHeart(String type);

        void setSwitchOrFrequency(String isNotice, Integer type1, String type, int viewType);
    }
}
