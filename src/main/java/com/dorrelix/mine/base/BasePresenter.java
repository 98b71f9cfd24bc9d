package com.dorrelix.mine.base;

public interface BasePresenter {

    void start();
}
