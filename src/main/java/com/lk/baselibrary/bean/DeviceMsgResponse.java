/*
 * Carries a device-status reply that Gson fills from JSON. It holds battery and online status,
 * integer settings prefixed with op, level values, profile strings such as name, sex, birthday,
 * height and weight, phone numbers, the IMEI, and the latest heart rate and temperature with their
 * times. The last known position is a nested LastLocationBean built from its own JSON object. No
 * field is validated or derived: each accessor reads or writes one field directly, and toString
 * gathers most of them into one line for logging.
 */
package com.lk.baselibrary.bean;

import com.google.gson.annotations.Expose;
import com.lk.baselibrary.base.BaseResponse;

public class DeviceMsgResponse extends BaseResponse {
    /**
     * No field here is renamed, so each JSON key is the Java field name itself; keys such as
     * curr_level and my_phone keep their underscores on the wire.
     */
    @Expose
    private int battery;
    @Expose
    private int onlineStatus;
    /**
     * The op-prefixed fields hold integer settings exactly as sent; nothing here limits them to a
     * range, and a key missing from the reply leaves the field at 0.
     */
    @Expose
    private int opFlower;
    /**
     * Body measurements arrive as Strings, so height and weight must be parsed before any
     * arithmetic and may be null when the reply lacks them.
     */
    @Expose
    private String weight;
    @Expose
    private String sex;
    /**
     * curr_level and max_level are set independently; nothing in this class keeps curr_level at or
     * below max_level.
     */
    @Expose
    private int curr_level;
    @Expose
    private int opLocationMode;
    @Expose
    private String my_phone;
    @Expose
    private int opRejectStrangeCall;
    @Expose
    private int opSettingVolume;
    @Expose
    private String avator;
    /**
     * Parsed from a nested JSON object into LastLocationBean, and null when the reply has no
     * lastLocation, a case toString handles.
     */
    @Expose
    private LastLocationBean lastLocation;
    @Expose
    private int opSosSms;
    @Expose
    private int opLowBat;
    @Expose
    private int vendor;
    @Expose
    private String relationship;
    @Expose
    private int max_level;
    @Expose
    private String phone;
    @Expose
    private String birthday;
    @Expose
    private String imei;
    @Expose
    private String height;
    @Expose
    private int relationship_image_id;
    @Expose
    private String name;
    /**
     * The latest heart rate and temperature are Strings, each paired with a long time below; a
     * value and its time are set separately, so one can change without the other.
     */
    @Expose
    private String lastHeartRate;
    @Expose
    private String lastTemperature;
    @Expose
    private long lastHeartRateTime;
    @Expose
    long lastTemperatureTime;

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public int getOpFlower() {
        return opFlower;
    }

    public void setOpFlower(int opFlower) {
        this.opFlower = opFlower;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getMy_phone() {
        return my_phone;
    }

    public void setMy_phone(String my_phone) {
        this.my_phone = my_phone;
    }

    public int getOpRejectStrangeCall() {
        return opRejectStrangeCall;
    }

    public void setOpRejectStrangeCall(int opRejectStrangeCall) {
        this.opRejectStrangeCall = opRejectStrangeCall;
    }

    public int getBattery() {
        return battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public int getOpSettingVolume() {
        return opSettingVolume;
    }

    public void setOpSettingVolume(int opSettingVolume) {
        this.opSettingVolume = opSettingVolume;
    }

    public String getAvator() {
        return avator;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    /**
     * Returns the nested object itself, so edits made through it change this response.
     */
    public DeviceMsgResponse.LastLocationBean getLastLocation() {
        return lastLocation;
    }

    public void setLastLocation(DeviceMsgResponse.LastLocationBean lastLocation) {
        this.lastLocation = lastLocation;
    }

    public int getOpSosSms() {
        return opSosSms;
    }

    public void setOpSosSms(int opSosSms) {
        this.opSosSms = opSosSms;
    }

    public int getOpLowBat() {
        return opLowBat;
    }

    public void setOpLowBat(int opLowBat) {
        this.opLowBat = opLowBat;
    }

    public int getVendor() {
        return vendor;
    }

    public void setVendor(int vendor) {
        this.vendor = vendor;
    }

    public String getRelationship() {
        return relationship;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    public int getMax_level() {
        return max_level;
    }

    public void setMax_level(int max_level) {
        this.max_level = max_level;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public int getRelationship_image_id() {
        return relationship_image_id;
    }

    public void setRelationship_image_id(int relationship_image_id) {
        this.relationship_image_id = relationship_image_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCurr_level() {
        return curr_level;
    }

    public void setCurr_level(int curr_level) {
        this.curr_level = curr_level;
    }

    public int getOpLocationMode() {
        return opLocationMode;
    }

    public void setOpLocationMode(int opLocationMode) {
        this.opLocationMode = opLocationMode;
    }

    public String getLastHeartRate() {
        return lastHeartRate;
    }

    public void setLastHeartRate(String lastHeartRate) {
        this.lastHeartRate = lastHeartRate;
    }

    public String getLastTemperature() {
        return lastTemperature;
    }

    public void setLastTemperature(String lastTemperature) {
        this.lastTemperature = lastTemperature;
    }

    public long getLastHeartRateTime() {
        return lastHeartRateTime;
    }

    public void setLastHeartRateTime(long lastHeartRateTime) {
        this.lastHeartRateTime = lastHeartRateTime;
    }

    public long getLastTemperatureTime() {
        return lastTemperatureTime;
    }

    public void setLastTemperatureTime(long lastTemperatureTime) {
        this.lastTemperatureTime = lastTemperatureTime;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    /**
     * Being a static nested class, it can be built without an enclosing DeviceMsgResponse;
     * coordinates, radius, type and id all stay Strings as sent.
     */
    public static class LastLocationBean {
        @Expose
        private long timestamp;
        @Expose
        private String lon;
        @Expose
        private String radius;
        @Expose
        private String address;
        @Expose
        private String lat;
        @Expose
        private String loc_type;
        @Expose
        private String id;

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public String getLon() {
            return lon;
        }

        public void setLon(String lon) {
            this.lon = lon;
        }

        public String getRadius() {
            return radius;
        }

        public void setRadius(String radius) {
            this.radius = radius;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLoc_type() {
            return loc_type;
        }

        public void setLoc_type(String loc_type) {
            this.loc_type = loc_type;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Prints every field, each String quoted, so a null value shows as 'null' inside the
         * quotes.
         */
        @Override
        public String toString() {
            return "LastLocationBean{" +
                    "timestamp=" + timestamp +
                    ", lon='" + lon + '\'' +
                    ", radius='" + radius + '\'' +
                    ", address='" + address + '\'' +
                    ", lat='" + lat + '\'' +
                    ", loc_type='" + loc_type + '\'' +
                    ", id='" + id + '\'' +
                    '}';
        }
    }




    /**
     * A null lastLocation prints as two spaces rather than the word null; onlineStatus and the
     * heart-rate and temperature fields with their times are not part of this text.
     */
    @Override
    public String toString() {
        return "DeviceMsgResponse{" +
                "weight='" + weight + '\'' +
                ", opFlower=" + opFlower +
                ", sex='" + sex + '\'' +
                ", my_phone='" + my_phone + '\'' +
                ", opRejectStrangeCall=" + opRejectStrangeCall +
                ", battery=" + battery +
                ", opSettingVolume=" + opSettingVolume +
                ", avator='" + avator + '\'' +
                ", lastLocation=" + (lastLocation==null?"  ": lastLocation.toString()) +
                ", opSosSms=" + opSosSms +
                ", opLowBat=" + opLowBat +
                ", vendor=" + vendor +
                ", relationship='" + relationship + '\'' +
                ", max_level=" + max_level +
                ", phone='" + phone + '\'' +
                ", birthday='" + birthday + '\'' +
                ", imei='" + imei + '\'' +
                ", height='" + height + '\'' +
                ", relationship_image_id=" + relationship_image_id +
                ", name='" + name + '\'' +
                ", curr_level=" + curr_level +
                ", opLocationMode=" + opLocationMode +
                '}';
    }
}
