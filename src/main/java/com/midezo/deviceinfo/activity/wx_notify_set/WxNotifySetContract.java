package com.midezo.deviceinfo.activity.wx_notify_set;

import com.midezo.deviceinfo.base.mvp.IBasePresenter;
import com.midezo.deviceinfo.base.mvp.IBaseView;

/**
 * Contract of the WeChat notification switch; the screen does its calls itself.
 */
public interface WxNotifySetContract {
    interface IView extends IBaseView {
    }

    interface IPresenter extends IBasePresenter {
    }
}
