/*
 * Immutable event; bind is fixed in the constructor and only read.
 */
package com.midezo.deviceinfo.bean;

/**
 * 微信绑定结果。
 */
public class BindWxEvent {
    private final boolean bind;

    public BindWxEvent(boolean bind) {
        this.bind = bind;
    }

    public boolean isBind() {
        return bind;
    }
}
