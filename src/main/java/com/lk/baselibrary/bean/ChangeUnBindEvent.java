package com.lk.baselibrary.bean;

/**
 * Posted after a watch was unbound.
 */
public class ChangeUnBindEvent {
    private boolean unBind;

    public void setUnBind(boolean unBind) {
        this.unBind = unBind;
    }
}
