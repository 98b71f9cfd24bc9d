package com.midezo.deviceinfo.base.mvp;

/**
 * BasePresenterActivity calls onStart and onStop from the activity's own onStart and onStop.
 */
public interface IBasePresenter extends com.midezo.adddevice.base.mvp.IBasePresenter {
}
