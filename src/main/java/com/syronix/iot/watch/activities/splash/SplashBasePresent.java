/*
 * Holds the view, network api and data cache that a splash presenter works with, storing the three
 * constructor arguments as protected fields for subclasses to use.
 */
package com.syronix.iot.watch.activities.splash;

import com.lk.baselibrary.DataCache;
import com.syronix.iot.watch.net.HomeNetApi;

public class SplashBasePresent<T> {

    protected T view;

    protected HomeNetApi api;

    protected DataCache dataCache;


    public SplashBasePresent(T view, HomeNetApi api, DataCache dataCache) {
        this.view = view;
        this.api = api;
        this.dataCache = dataCache;
    }
}
