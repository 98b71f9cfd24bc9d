package com.lk.chatlibrary.base;

/**
 * A view that is handed its presenter once the presenter exists.
 */
public interface BaseView<P> {
    void setPresenter(P presenter);
}
