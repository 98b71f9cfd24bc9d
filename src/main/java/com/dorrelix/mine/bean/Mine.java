package com.dorrelix.mine.bean;

/**
 * 旧版“我的”列表的一行：id 决定点击去向（见 HomeListHolder），title 是显示的文字
 */
public class Mine {
    private String id;
    private String title;

    public Mine(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
