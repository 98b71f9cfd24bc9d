package com.lk.baselibrary.pushevent;

/**
 * A push token from a vendor push service, registered with the server for the current account.
 */
public class PushRegTokenEvent {
    public String token;
    public String brand;
}
