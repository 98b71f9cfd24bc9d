/*
 * Carrier for one AnyChat video-call callback. The constructor copies its six arguments, and the
 * getters hand them back unchanged. There are no setters, so an event handed to several
 * subscribers reads the same in each of them.
 */
package com.lk.baselibrary.brvideo.event;

/**
 * AnyChat video-call callback (event type 1 request, 2 reply, 4 end) with its arguments.
 */
public class OnAnyChatVideoCallEvent {
    private int dwEventType;
    private int dwUserId;
    private int dwErrorCode;
    private int dwFlags;
    private int dwParam;
    private String userStr;

    public OnAnyChatVideoCallEvent(int dwEventType, int dwUserId, int dwErrorCode, int dwFlags, int dwParam, String userStr) {
        this.dwEventType = dwEventType;
        this.dwUserId = dwUserId;
        this.dwErrorCode = dwErrorCode;
        this.dwFlags = dwFlags;
        this.dwParam = dwParam;
        this.userStr = userStr;
    }

    public int getDwEventType() {
        return dwEventType;
    }

    public int getDwUserId() {
        return dwUserId;
    }

    public int getDwErrorCode() {
        return dwErrorCode;
    }

    public int getDwFlags() {
        return dwFlags;
    }

    public int getDwParam() {
        return dwParam;
    }

    public String getUserStr() {
        return userStr;
    }

    /**
     * Prints all six fields with userStr quoted, for example dwEventType=1 for a call request.
     */
    @Override
    public String toString() {
        return "OnAnyChatVideoCallEvent{" +
                "dwEventType=" + dwEventType +
                ", dwUserId=" + dwUserId +
                ", dwErrorCode=" + dwErrorCode +
                ", dwFlags=" + dwFlags +
                ", dwParam=" + dwParam +
                ", userStr='" + userStr + '\'' +
                '}';
    }
}
