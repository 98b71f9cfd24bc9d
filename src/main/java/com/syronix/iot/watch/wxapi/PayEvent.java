/*
 * Empty event class with no fields; only its type carries meaning.
 */
package com.syronix.iot.watch.wxapi;

public class PayEvent {
}
