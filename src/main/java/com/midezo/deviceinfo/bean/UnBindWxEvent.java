/*
 * Immutable event whose only state, unbind, is set at construction and then only read.
 */
package com.midezo.deviceinfo.bean;

/**
 * 微信解绑结果。
 */
public class UnBindWxEvent {
    private final boolean unbind;

    public UnBindWxEvent(boolean unbind) {
        this.unbind = unbind;
    }

    public boolean isUnbind() {
        return unbind;
    }
}
