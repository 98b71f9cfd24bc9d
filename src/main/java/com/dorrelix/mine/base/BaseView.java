package com.dorrelix.mine.base;

public interface BaseView<T> {

    void setPresenter(T presenter);

    void showToast(int msgId);
}
