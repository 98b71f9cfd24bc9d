/*
 * Prepares a Flowable for use on a screen. It ends with the given lifecycle, runs on the io
 * scheduler, fails after 20 seconds without an item, resubscribes up to twice on error, and
 * delivers results on the main thread.
 */
package com.midezo.deviceinfo.base;

import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class RxHelper<E> {

    private  E mEvent;

    public <T> Flowable<T> getFlowable(Flowable<T> observable, LifecycleProvider<E> provider) {
        // With no event set, the provider's default lifecycle binding is used; call
        // setLifecycleEvent first to end at a chosen event.
        return observable.compose(mEvent == null ? provider.<T>bindToLifecycle() : provider.<T>bindUntilEvent(mEvent))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .timeout(20, TimeUnit.SECONDS)
                .retry(2)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public RxHelper<E> setLifecycleEvent(E event) {
        this.mEvent=event;
        return this;
    }

}
