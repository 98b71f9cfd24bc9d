package com.dorrelix.mine.bean;

/**
 * 消息中心列表的一行（报警、通知、关注申请、视频通话记录共用）
 */
public class Msg {
    private String id;
    private String msg;
    private Double stamp;
    private String type;
    private boolean select;
    private int read;
    /** 当天分组里的位置：0 单独，1 开始，2 中间，3 结束 */
    public int ltType;
    private String imei;
    private String name;
    private int attention;
    private String mMsg2;

    public Msg(String id, String msg, Double stamp, String type) {
        this.id = id;
        this.msg = msg;
        this.stamp = stamp;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String getMsg() {
        return msg;
    }

    public Double getStamp() {
        return stamp;
    }

    public String getType() {
        return type;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getRead() {
        return read;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAttention() {
        return attention;
    }

    public void setAttention(int attention) {
        this.attention = attention;
    }

    public String getmMsg2() {
        return mMsg2;
    }

    public void setmMsg2(String mMsg2) {
        this.mMsg2 = mMsg2;
    }

    @Override
    public String toString() {
        return "Msg{id=" + id + ", msg=" + msg + ", stamp=" + stamp + ", type=" + type + ", ltType=" + ltType + "}";
    }
}
