/*
 * Defines the view and presenter pair for the device "more" screen. The presenter runs device
 * actions such as deleting, unbinding, volume, location mode, stranger-call rejection, shutdown,
 * reset, monitoring and calling. It reports back through the view, which updates displayed device
 * details, shows confirmation dialogs and toggles progress. The view also overrides finishSelf
 * from IBaseView.
 */
package com.syronix.iot.watch.fragments.more;

import android.app.Activity;
import android.content.Context;

import com.midezo.deviceinfo.base.mvp.IBasePresenter;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.lk.baselibrary.dao.JuHuoDeviceInfo;

public class HomeMoreContract {
    public interface IView extends IBaseView{
        void setKvvCodeVisible(int visible);
        void setName(String name);
        void setDeviceNumber(String number);
        void setAvator(String url);
        void setBtnVisible(int visible);
        void showDeleteWarningDialog();
        @Override
        void finishSelf();
        void Go2First();
        void setVolume(int volume);
        void setVoltage(String voltage);
        void setLocationMode(int mode);
        void setRejectStrangerCall(int ret);
        void showDissolveDialog();
        void showShuttingDownDialog();
        void showLoadingProgress();
        void hideProgress();
    }
    /**
     * Presenter actions invoked by the view; results come back through IView callbacks.
     */
    public interface IPresenter extends IBasePresenter{
        void deleteDevice();
        /**
         * Gives the view access to the presenter's current device record.
         */
        JuHuoDeviceInfo getJuHuoDeviceInfo();
        void setVolumeSetting(int volume);
        void setLocationMode(int mode);
        void setRejectStrangerCall(int ret);
        void dissolveGroup();
        void shutDownRemoteDevice();
        void unbindDevice();
        void monitorDevice(String phoneNumber);
        void resetWatch(Context context);
        void call(Activity activity, String phoneNumber);
    }
}
