package com.dorrelix.mine.bean;

/**
 * 列表的日期分组标题；按标题比较，同一天的标题在 TreeMap 里合为一组
 */
public class Decoration implements Comparable<Decoration> {
    private String title;

    public Decoration(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int compareTo(Decoration o) {
        return title.compareTo(o.title);
    }
}
