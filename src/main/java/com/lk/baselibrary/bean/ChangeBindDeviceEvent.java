package com.lk.baselibrary.bean;

/**
 * Posted when the bound watches or the current watch changed.
 */
public class ChangeBindDeviceEvent {
    private boolean change;

    public boolean isChange() {
        return change;
    }

    public void setChange(boolean change) {
        this.change = change;
    }
}
