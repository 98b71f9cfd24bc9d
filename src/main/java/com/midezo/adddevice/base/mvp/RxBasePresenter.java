package com.midezo.adddevice.base.mvp;

import com.midezo.deviceinfo.base.RxHelper;
import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * Holds the view, its lifecycle and the shared Rx chain for subclasses. The view comes in as
 * IBaseView and is kept as the contract's view type.
 */
public abstract class RxBasePresenter<V extends IBaseView, E> implements IBasePresenter {
    protected V mView;
    protected LifecycleProvider<E> mLifecycleProvider;
    protected RxHelper<E> mRxHelper;

    @SuppressWarnings("unchecked")
    public RxBasePresenter(IBaseView view, LifecycleProvider<E> lifecycleProvider, RxHelper<E> rxHelper) {
        this.mView = (V) view;
        this.mLifecycleProvider = lifecycleProvider;
        this.mRxHelper = rxHelper;
    }
}
