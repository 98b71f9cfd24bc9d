/*
 * Immutable value holding an emoji's id, display name and image resource id; the constructor sets
 * all three and only getters follow.
 */
package com.lk.chatlibrary.bean;

/**
 * 一个表情：id（消息内容里发送的就是它）、文字名和图片。
 */
public class Emoji {
    private String id;
    private String name;
    private int resId;

    public Emoji(String id, String name, int resId) {
        this.id = id;
        this.name = name;
        this.resId = resId;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getResId() {
        return resId;
    }
}
