package com.midezo.deviceinfo.bean;

import com.google.gson.annotations.Expose;

/**
 * One place of the step ranking: rank, avatar, name and steps.
 */
public class StepBean {
    @Expose
    private int ranking;
    @Expose
    private String image;
    @Expose
    private String name;
    @Expose
    private int num;

    public int getRanking() {
        return ranking;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }
}
