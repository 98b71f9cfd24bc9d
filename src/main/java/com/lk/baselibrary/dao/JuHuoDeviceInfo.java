/*
 * Detailed state of one watch, used both as a parsed response body and as a stored row, so one
 * object serves as network result and cache entry. DeviceInfo loads it lazily by matching its own
 * imei to this imei key, so both must hold the same string. Every field takes its JSON key from
 * its own name, which is why the location fields keep underscores here while DeviceInfo maps the
 * same keys onto camelCase fields.
 */
package com.lk.baselibrary.dao;

import com.google.gson.annotations.Expose;
import com.lk.baselibrary.base.BaseResponse;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 设备详情，表 JU_HUO_DEVICE_INFO，主键 imei，与 DEVICE_INFO 按 imei 关联。
 * 也是 {vendor}/devices/{imei} 接口的返回体，所以继承 BaseResponse（code、msg 不保存）。
 */
@Entity
public class JuHuoDeviceInfo extends BaseResponse {

    /**
     * Key of this table and target of DeviceInfo's relation; a record saved under a different imei
     * is never found by that lookup.
     */
    @Id
    @Expose
    private String imei;// 设备imei
    @Expose
    private String name;// 设备的名称
    @Expose
    private String phone;// 设备的电话号码
    @Expose
    private String avator;// 设备头像
    /**
     * A fraction of a full charge, so 0.85f means 85 percent; a response missing this key leaves
     * 0.
     */
    @Expose
    private float voltage;// 电量，0到1之间的小数
    /**
     * The same setting is also a column of DeviceInfo; the two copies are stored separately, and
     * neither class copies values into the other.
     */
    @Expose
    private int opRejectStrangeCall;// 是否拒绝陌生号码
    /**
     * Levels start at 1, so the default 0 of a new or incompletely parsed object is not a real
     * level.
     */
    @Expose
    private int opSettingVolume;// 音量档位，从1开始
    @Expose
    private int opLocationMode;// 定位模式
    /**
     * The three model and interval pairs are numbered 1 to 3 and match DeviceInfo's locationModelN
     * and locationIntervalN by JSON key.
     */
    @Expose
    private String location_model1;
    @Expose
    private String location_model2;
    @Expose
    private String location_model3;
    @Expose
    private int location_interval1;
    @Expose
    private int location_interval2;
    @Expose
    private int location_interval3;

    /**
     * Takes the fields in declaration order and leaves the inherited response fields untouched.
     */
    public JuHuoDeviceInfo(String imei, String name, String phone, String avator, float voltage,
            int opRejectStrangeCall, int opSettingVolume, int opLocationMode,
            String location_model1, String location_model2, String location_model3,
            int location_interval1, int location_interval2, int location_interval3) {
        this.imei = imei;
        this.name = name;
        this.phone = phone;
        this.avator = avator;
        this.voltage = voltage;
        this.opRejectStrangeCall = opRejectStrangeCall;
        this.opSettingVolume = opSettingVolume;
        this.opLocationMode = opLocationMode;
        this.location_model1 = location_model1;
        this.location_model2 = location_model2;
        this.location_model3 = location_model3;
        this.location_interval1 = location_interval1;
        this.location_interval2 = location_interval2;
        this.location_interval3 = location_interval3;
    }

    /**
     * Used for reflective creation, for example by Gson when parsing a response; every field
     * starts at 0 or null.
     */
    public JuHuoDeviceInfo() {
    }

    public String getImei() {
        return this.imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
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

    public float getVoltage() {
        return this.voltage;
    }

    public void setVoltage(float voltage) {
        this.voltage = voltage;
    }

    public int getOpRejectStrangeCall() {
        return this.opRejectStrangeCall;
    }

    public void setOpRejectStrangeCall(int opRejectStrangeCall) {
        this.opRejectStrangeCall = opRejectStrangeCall;
    }

    public int getOpSettingVolume() {
        return this.opSettingVolume;
    }

    public void setOpSettingVolume(int opSettingVolume) {
        this.opSettingVolume = opSettingVolume;
    }

    public int getOpLocationMode() {
        return this.opLocationMode;
    }

    public void setOpLocationMode(int opLocationMode) {
        this.opLocationMode = opLocationMode;
    }

    public String getLocation_model1() {
        return this.location_model1;
    }

    public void setLocation_model1(String location_model1) {
        this.location_model1 = location_model1;
    }

    public String getLocation_model2() {
        return this.location_model2;
    }

    public void setLocation_model2(String location_model2) {
        this.location_model2 = location_model2;
    }

    public String getLocation_model3() {
        return this.location_model3;
    }

    public void setLocation_model3(String location_model3) {
        this.location_model3 = location_model3;
    }

    public int getLocation_interval1() {
        return this.location_interval1;
    }

    public void setLocation_interval1(int location_interval1) {
        this.location_interval1 = location_interval1;
    }

    public int getLocation_interval2() {
        return this.location_interval2;
    }

    public void setLocation_interval2(int location_interval2) {
        this.location_interval2 = location_interval2;
    }

    public int getLocation_interval3() {
        return this.location_interval3;
    }

    public void setLocation_interval3(int location_interval3) {
        this.location_interval3 = location_interval3;
    }
}
