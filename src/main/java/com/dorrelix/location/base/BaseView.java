/*
 * Generic view contract that takes a presenter of type T and shows a toast from an int message
 * value.
 */
package com.dorrelix.location.base;

public interface BaseView<T> {

    void setPresenter(T presenter);

    void showToast(int msg);
}
