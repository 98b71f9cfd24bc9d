package com.midezo.deviceinfo.base.mvp;

/**
 * What a presenter of this module may ask of its screen: the adddevice module's view calls plus
 * closing the screen and the loading dialog. BaseActivity implements all of it.
 */
public interface IBaseView extends com.midezo.adddevice.base.mvp.IBaseView {

    void finishSelf();

    void showLoading(int stringId);

    void dismissLoadingDialog();

    void dismissLoadingDialog(boolean quick);
}
