package com.dorrelix.mine.base;

/**
 * MVP 的 View：接收自己的 Presenter。
 */
public interface BaseView<T> {

    void setPresenter(T presenter);
}
