/*
 * Base presenter that holds the view of type T, an RxLifecycle provider for lifecycle events of
 * type E, the network API and the data cache for subclasses to use.
 */
package com.syronix.iot.watch.base;

import com.lk.baselibrary.DataCache;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.syronix.iot.watch.net.HomeNetApi;

public class HomeBasePresent<T,E>{

      protected  T view;
      protected LifecycleProvider<E> lifecycleProvider;
      protected HomeNetApi api;
      protected  DataCache dataCache;

    public HomeBasePresent(T view, LifecycleProvider<E> lifecycleProvider, HomeNetApi api, DataCache dataCache) {
        this.view = view;
        this.lifecycleProvider = lifecycleProvider;
        this.api = api;
        this.dataCache = dataCache;
    }
}
