/*
 * Presenter contract with a single entry point, start(), that begins the presenter's work.
 */
package com.dorrelix.location.base;

public interface BasePresenter {

    void start();
}
