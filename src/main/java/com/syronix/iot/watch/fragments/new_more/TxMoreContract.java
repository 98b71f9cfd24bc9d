/*
 * Pairs the presenter and view interfaces for one screen. The presenter takes device commands and
 * settings changes, such as delete, reset, unbind, monitor, find, GPS, volume and location mode.
 * The view navigates to other screens, toggles visibility, and shows progress or the results the
 * presenter reports back.
 */
package com.syronix.iot.watch.fragments.new_more;

import android.app.Activity;
import android.content.Context;

import com.midezo.deviceinfo.base.mvp.IBasePresenter;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.lk.baselibrary.dao.JuHuoDeviceInfo;

public class TxMoreContract {
    /**
     * Switch and mode arguments are plain ints, so the accepted values are fixed by the
     * implementation, not by this interface.
     */
    public interface IPresenter extends IBasePresenter {
        void deleteDevice(Context context);

        void resetWatch(Context context);

        void call(Activity activity, String number);

        void shutDownRemoteDevice();

        void dissolveGroup();

        void getGpsSwitch();

        void setGpsSwitch(int isGpsSwitch);

        void unbindDevice();

        void monitorDevice(String serialNumber);

        void findDevice(int count);

        void setVolumeSetting(int volume);

        void setLocationMode(int mode);

        void setRejectStrangerCall(int isRejectStrangerCall);

        JuHuoDeviceInfo getJuHuoDeviceInfo();
    }

    /**
     * The view's setters for GPS switch, volume, location mode and stranger-call rejection have
     * the same shapes as the presenter's setters, so a presenter can push the resulting state back
     * to the screen.
     */
    public interface IView extends IBaseView {
        void setDialSwitch(int isDialSwitch);

        void jumpContract();

        void Go2First();

        void setName(String name);

        void jumpWatchData();

        void jumpSOs();

        void jumpVideoCall();

        void jumpMonitor();

        void jumpPhoto();

        void jumpLoveReWard();

        void jumpAlarm();

        void jumpStep();

        void jumpClassDisable();

        void jumpTimeShutDown();

        void jumpTopupCenter();

        void showLoadingProgress();

        void hideProgress();

        void setBtnVisible(int visible);

        void setKvvCodeVisible(int visible);

        void showShuttingDownDialog();

        void showSuccessFind();

        void setGpsSwitch(int isGpsSwitch);

        void setVolume(int volume);

        void setLocationMode(int mode);

        void setRejectStrangerCall(int isRejectStrangerCall);

        void jumpCheckTraffic();

        void jumpWatchWifi();

        /**
         * Redeclares finishSelf from IBaseView without changing its signature.
         */
        @Override
        void finishSelf();
    }
}
