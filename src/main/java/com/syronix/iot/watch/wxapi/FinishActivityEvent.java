/*
 * Stateless marker event; SINGLETON lets senders reuse one instance.
 */
package com.syronix.iot.watch.wxapi;

public class FinishActivityEvent {
    public static final FinishActivityEvent SINGLETON = new FinishActivityEvent();
}
