package com.midezo.deviceinfo.activity.watch_wifi;

import com.midezo.deviceinfo.base.mvp.IBasePresenter;
import com.midezo.deviceinfo.base.mvp.IBaseView;

/**
 * Contract of the watch Wi-Fi screen.
 */
public interface WatchWifiSettingContract {
    interface IView extends IBaseView {
        void showCurrentWifi(String name);

        void setWifiSuccess(String name);
    }

    interface IPresenter extends IBasePresenter {
        void getWatchWifi();

        /** The watch answers with its list through MQTT (WiFiListEvent). */
        void getWatchWifiList();

        void setWatchWifi(String name, String password);
    }
}
