/*
 * Stores the view, lifecycle provider and Rx helper for subclass presenters; the view arrives as
 * IBaseView and is cast to V.
 */
package com.syronix.iot.watch.fragments.more.base;

import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * 设置页 Presenter 的基类：保存界面、生命周期和 Rx 工具，供子类的请求链使用。
 */
public abstract class HomeMoreBasePresent<V extends IBaseView, E> {

    protected V view;

    protected LifecycleProvider<E> lifecycleProvider;

    protected RxHelper<E> mRxHelper;

    @SuppressWarnings("unchecked")
    public HomeMoreBasePresent(IBaseView view, LifecycleProvider<E> lifecycleProvider, RxHelper<E> rxHelper) {
        // The cast is unchecked because of erasure, so a mismatched view surfaces as a
        // ClassCastException only where a subclass uses it as V.
        this.view = (V) view;
        this.lifecycleProvider = lifecycleProvider;
        this.mRxHelper = rxHelper;
    }
}
