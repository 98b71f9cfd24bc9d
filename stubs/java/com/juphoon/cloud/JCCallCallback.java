package com.juphoon.cloud;

/** Stand-in for the Juphoon SDK's call events (vendor engine, not served). */
public interface JCCallCallback {
    void onCallItemAdd(JCCallItem item);

    /** reason is JCCall.REASON_NONE after a hang-up, JCCall.REASON_BUSY when the other side is busy */
    void onCallItemRemove(JCCallItem item, int reason);

    void onCallItemUpdate(JCCallItem item);
}
