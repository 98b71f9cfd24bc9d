/*
 * Read-only holder for one day's track summary; it has getters but no setters and no declared
 * constructor.
 */
package com.dorrelix.location.bean;

/**
 * 某一天的轨迹记录：id 用于删除，date 为 yyyy-MM-dd，amount 为当天的定位点数。
 */
public class Amount {
    private String id;
    private String date;
    private int amount;

    public String getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    public int getAmount() {
        return amount;
    }
}
