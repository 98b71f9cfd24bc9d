package com.midezo.deviceinfo.activity.monitor_watch;

import com.midezo.deviceinfo.base.mvp.IBasePresenter;
import com.midezo.deviceinfo.base.mvp.IBaseView;

/**
 * Contract of the monitoring screen: the watch calls the given number back so the family can
 * listen.
 */
public interface MonitorContract {
    interface IView extends IBaseView {
        void showMonitorPhone(String phone);

        void monitorSuccess();
    }

    interface IPresenter extends IBasePresenter {
        void getMonitorPhone();

        void monitorDevice(String phone);
    }
}
