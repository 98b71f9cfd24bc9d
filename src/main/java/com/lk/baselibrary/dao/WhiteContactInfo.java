/*
 * Defines the stored form of one watch contact, which WhiteContactInfoDao reads and writes and
 * DaoSession registers under this class. An instance is filled either all at once through the full
 * constructor, or field by field through setters after the empty constructor. Each getter returns
 * its field unchanged. The subclass WhiteContactInfoUtli builds on it to add list-only state.
 */
package com.lk.baselibrary.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 手表通讯录的联系人，表 WHITE_CONTACT_INFO，主键 id。
 */
@Entity
public class WhiteContactInfo {

    /**
     * The key is the server-side String id rather than a number SQLite assigns, so it is not
     * filled in by the database on insert.
     */
    @Id
    private String id;// 服务端id
    private String imei;// 设备imei
    private String openid;// 联系人的账号openid，无账号为空
    private String identity;// admin为管理员
    private String name;// 名称
    private String phone;// 号码
    private String relationship_image_id;// 关系头像id
    private String avator;// 头像地址
    private int type;// 1家庭成员，其他为联系人

    /**
     * Arguments follow the field order and several neighbours are Strings, so swapping two still
     * compiles but stores values in the wrong fields.
     */
    public WhiteContactInfo(String id, String imei, String openid, String identity, String name, String phone, String relationship_image_id, String avator, int type) {
        this.id = id;
        this.imei = imei;
        this.openid = openid;
        this.identity = identity;
        this.name = name;
        this.phone = phone;
        this.relationship_image_id = relationship_image_id;
        this.avator = avator;
        this.type = type;
    }

    /**
     * WhiteContactInfoUtli's implicit constructor calls this one; every String field starts null
     * and type starts at 0.
     */
    public WhiteContactInfo() {
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImei() {
        return this.imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getOpenid() {
        return this.openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getIdentity() {
        return this.identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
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

    public String getRelationship_image_id() {
        return this.relationship_image_id;
    }

    public void setRelationship_image_id(String relationship_image_id) {
        this.relationship_image_id = relationship_image_id;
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
}
