/*
 * Carries an ended Juphoon call plus two flags fixed in the constructor. There are no setters, so
 * subscribers see exactly the values that were passed in.
 */
package com.lk.baselibrary.jcevent;

import com.juphoon.cloud.JCCallItem;

/**
 * 菊风通话结束：calling 为接通后挂断，busy 为对方忙
 */
public class JRemoteFinishEvent {
    private JCCallItem jcCallItem;
    private boolean calling;
    private boolean busy;

    public JRemoteFinishEvent(JCCallItem jcCallItem, boolean calling, boolean busy) {
        this.jcCallItem = jcCallItem;
        this.calling = calling;
        this.busy = busy;
    }

    public JCCallItem getJcCallItem() {
        return jcCallItem;
    }

    public boolean isCalling() {
        return calling;
    }

    public boolean isBusy() {
        return busy;
    }
}
