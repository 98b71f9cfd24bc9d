/*
 * Gson model of a watch profile. Because it extends BaseResponse, the same class serves as a whole
 * reply and as an element of DevicesValueResponse's lists.
 */
package com.midezo.deviceinfo.bean;

import com.lk.baselibrary.base.BaseResponse;

/**
 * Profile of one watch (getway/devices/{imei}, related-device).
 */
public class DevicesValue extends BaseResponse {
    private String imei;
    private String name;
    private String sex;
    private String phone;
    private String birthday;
    private String height;
    private String weight;
    private String relationship;
    private String relationship_image;
    /**
     * Gson reads fields by name by default, so this field's spelling must match the reply's key.
     */
    private String avator;

    public String getImei() {
        return imei;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getPhone() {
        return phone;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }

    public String getRelationship() {
        return relationship;
    }

    public String getRelationship_image() {
        return relationship_image;
    }

    public String getAvator() {
        return avator;
    }
}
