package com.midezo.deviceinfo.base.mvp;

/**
 * BasePresenterActivity calls onStart and onStop from the activity's own onStart and onStop.
 * onDestroy is for presenters that have something to release; nothing calls it yet.
 */
public interface IBasePresenter extends com.midezo.adddevice.base.mvp.IBasePresenter {
    default void onDestroy() {
    }
}
