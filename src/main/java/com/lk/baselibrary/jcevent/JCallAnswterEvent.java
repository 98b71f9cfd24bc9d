/*
 * Carries the JCCallItem of a Juphoon call that has just connected, for whoever subscribes to this
 * event.
 */
package com.lk.baselibrary.jcevent;

import com.juphoon.cloud.JCCallItem;

/**
 * 菊风通话已接通（对方接听或本机接听后进入通话状态）
 */
public class JCallAnswterEvent {
    private JCCallItem jcCallItem;

    public JCallAnswterEvent(JCCallItem jcCallItem) {
        this.jcCallItem = jcCallItem;
    }

    public JCCallItem getJcCallItem() {
        return jcCallItem;
    }
}
