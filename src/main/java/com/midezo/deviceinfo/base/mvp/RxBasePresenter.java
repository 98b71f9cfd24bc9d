package com.midezo.deviceinfo.base.mvp;

import com.midezo.deviceinfo.base.RxHelper;
import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * The adddevice module's presenter base, typed to this module's view and presenter interfaces.
 */
public abstract class RxBasePresenter<V extends IBaseView, E>
        extends com.midezo.adddevice.base.mvp.RxBasePresenter<V, E> implements IBasePresenter {

    public RxBasePresenter(IBaseView view, LifecycleProvider<E> lifecycleProvider, RxHelper<E> rxHelper) {
        super(view, lifecycleProvider, rxHelper);
    }
}
