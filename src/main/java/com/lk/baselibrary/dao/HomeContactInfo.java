/*
 * One quick-dial family contact of the watch, keyed by the server-side id; unlike SosNumber it has
 * no imei column, so nothing in a row ties it to a particular device.
 */
package com.lk.baselibrary.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 手表的亲情号（快捷键号码），表 HOME_CONTACT_INFO，主键 id。
 */
@Entity
public class HomeContactInfo {

    @Id
    private String id;// 服务端id
    private String name;// 名称
    private String phone;// 号码
    /**
     * The quick-key slot is kept as text, so "1" and "01" are different values, and sorting on it
     * is alphabetical, putting "10" before "2".
     */
    private String number;// 快捷键序号

    public HomeContactInfo(String id, String name, String phone, String number) {
        this.id = id;
        this.name = name;
        this.phone = phone;
        this.number = number;
    }

    public HomeContactInfo() {
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getNumber() {
        return this.number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
