/*
 * Stores one chat group member as a greenDAO entity and lets it travel between screens as a
 * Parcelable. The Parcel constructor and writeToParcel must agree on field order, and Android
 * rebuilds the object through CREATOR.
 */
package com.lk.baselibrary.dao;

import android.os.Parcel;
import android.os.Parcelable;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 群聊成员，表 CHAT_GROUP_CONTACT_INFO，主键 openid。可放进 Intent 传给资料页。
 */
@Entity
public class ChatGroupContactInfo implements Parcelable {

    /**
     * openid alone is the primary key, so two rows cannot share an openid even when their groupid
     * values differ.
     */
    @Id
    private String openid;// 成员的openid
    private String groupid;// 群组号码
    private String name;// 成员的姓名
    private String phone;// 电话号码
    private String avator;// 成员头像
    private int type;// 成员类型，1为用户

    /**
     * The all-field constructor sets every column in one call; the empty constructor leaves the
     * strings null and type 0.
     */
    public ChatGroupContactInfo(String openid, String groupid, String name, String phone,
            String avator, int type) {
        this.openid = openid;
        this.groupid = groupid;
        this.name = name;
        this.phone = phone;
        this.avator = avator;
        this.type = type;
    }

    public ChatGroupContactInfo() {
    }

    public String getOpenid() {
        return this.openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getGroupid() {
        return this.groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAvator() {
        return this.avator;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Reads in exactly the order writeToParcel writes: five strings, then the int type. A mismatch
     * would shift values into the wrong fields.
     */
    protected ChatGroupContactInfo(Parcel in) {
        openid = in.readString();
        groupid = in.readString();
        name = in.readString();
        phone = in.readString();
        avator = in.readString();
        type = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // 写入顺序必须与上面的 Parcel 构造方法读取顺序一致
        dest.writeString(openid);
        dest.writeString(groupid);
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(avator);
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        // 0 means that none of the written contents are file descriptors.
        return 0;
    }

    /**
     * Android looks up this static field by name to unparcel the type. newArray serves typed array
     * creation.
     */
    public static final Creator<ChatGroupContactInfo> CREATOR = new Creator<ChatGroupContactInfo>() {
        @Override
        public ChatGroupContactInfo createFromParcel(Parcel in) {
            return new ChatGroupContactInfo(in);
        }

        @Override
        public ChatGroupContactInfo[] newArray(int size) {
            return new ChatGroupContactInfo[size];
        }
    };
}
