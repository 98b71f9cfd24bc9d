/*
 * Holds the fragment LifecycleProvider given at construction and provides that same object to
 * components, so presenters can bind their requests to the fragment's lifecycle.
 */
package com.dorrelix.location.rxfamily;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import dagger.Provides;

/**
 * 提供 Fragment 的生命周期，请求随 Fragment 销毁而取消
 */
@dagger.Module
public class RxFragProviderModule {
    private final LifecycleProvider<FragmentEvent> mLifecycleProvider;

    public RxFragProviderModule(LifecycleProvider<FragmentEvent> lifecycleProvider) {
        mLifecycleProvider = lifecycleProvider;
    }

    @Provides
    LifecycleProvider<FragmentEvent> providesLifecycleProvider() {
        return mLifecycleProvider;
    }
}
