/*
 * Finds the active item among the call manager's call items. It returns null when there is no call
 * object or no item is active.
 */
package com.lk.baselibrary.utils;

import com.juphoon.cloud.JCCallItem;
import com.lk.baselibrary.managers.JCManager;

/**
 * 菊风通话工具
 */
public class JCCallUtils {

    /**
     * 当前活动的通话，没有时为 null
     */
    public static JCCallItem getActiveCall() {
        if (JCManager.getInstance().call == null) {
            return null;
        }
        // The first active item in list order wins.
        for (JCCallItem item : JCManager.getInstance().call.getCallItems()) {
            if (item.getActive()) {
                return item;
            }
        }
        return null;
    }
}
