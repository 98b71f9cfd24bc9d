/*
 * One SOS phone number of a watch, keyed by the server id; the imei is an ordinary column, so
 * several rows may share one device.
 */
package com.lk.baselibrary.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 手表的SOS号码，表 SOS_NUMBER，主键 id。
 */
@Entity
public class SosNumber {

    @Id
    private String id;// 服务端id
    /**
     * Filter on this column to get one watch's numbers; the table itself is not split per device.
     */
    private String imei;// 设备imei
    private String phone;// 号码

    public SosNumber(String id, String imei, String phone) {
        this.id = id;
        this.imei = imei;
        this.phone = phone;
    }

    public SosNumber() {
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

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
