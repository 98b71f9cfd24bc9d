package com.midezo.deviceinfo.base;

import io.reactivex.functions.Consumer;

/**
 * Consumer whose subclasses implement onAccept instead of accept.
 */
public abstract class BaseConsumer<T> implements Consumer<T> {

    @Override
    public void accept(T t) throws Exception {
        onAccept(t);
    }

    public abstract void onAccept(T t);
}
