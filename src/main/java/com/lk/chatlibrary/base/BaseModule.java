package com.lk.chatlibrary.base;

import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * Holds the view and lifecycle that a screen's module hands out through its own @Provides methods.
 */
public class BaseModule<V, E> {
    protected V view;
    protected LifecycleProvider<E> lifecycleProvider;

    public BaseModule(V view, LifecycleProvider<E> lifecycleProvider) {
        this.view = view;
        this.lifecycleProvider = lifecycleProvider;
    }
}
