/*
 * Gson reply with the child's school, class, sno and contact phone. It is read-only after parsing.
 */
package com.midezo.deviceinfo.bean;

import com.lk.baselibrary.base.BaseResponse;

/**
 * School data of the child (20000/devices/{imei}/studentInfo).
 */
public class StudentInfoResponse extends BaseResponse {
    private String schoolName;
    private String className;
    private String sno;
    private String contactPhone;

    public String getSchoolName() {
        return schoolName;
    }

    public String getClassName() {
        return className;
    }

    public String getSno() {
        return sno;
    }

    public String getContactPhone() {
        return contactPhone;
    }
}
