package com.midezo.adddevice.base.mvp;

/**
 * BasePresenterActivity calls these from the activity's own onStart and onStop.
 */
public interface IBasePresenter {

    void onStart();

    void onStop();
}
