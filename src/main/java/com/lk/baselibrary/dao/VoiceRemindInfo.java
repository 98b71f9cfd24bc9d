/*
 * A plain holder for one voice alarm whose fields are read through getters; status is the only
 * field with a setter, so switching the alarm on or off is the one change this class itself
 * supports.
 */
package com.lk.baselibrary.dao;

/**
 * 手表的一个声控闹钟：状态（1开启）、时间、重复（7位，周日在前）和提醒文字。
 */
public class VoiceRemindInfo {

    private String id;
    private int status;// 1开启，0关闭
    private String time;// HH:mm
    private String week;// 7位0/1，周日在前
    private String text;// 提醒文字

    public int getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    public String getWeek() {
        return week;
    }

    public String getText() {
        return text;
    }

    public String getId() {
        return id;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
