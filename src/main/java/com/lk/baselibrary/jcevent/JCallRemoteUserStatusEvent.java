/*
 * Carries one flag: whether the queried remote Juphoon account was found online.
 */
package com.lk.baselibrary.jcevent;

/**
 * 查询菊风对端账号在线状态的结果
 */
public class JCallRemoteUserStatusEvent {
    private boolean userOnLine;

    public JCallRemoteUserStatusEvent(boolean userOnLine) {
        this.userOnLine = userOnLine;
    }

    public boolean isUserOnLine() {
        return userOnLine;
    }
}
