/*
 * Holds a blood-pressure reply parsed by Gson, adding to BaseResponse the latest diastolic and
 * systolic readings with one shared time, a frequency string, separate upper and lower bounds for
 * each pressure, a switch flag and a map from string keys to lists of paired readings. Each
 * DataBean entry keeps one timestamp with both pressures, so the two values of a measurement stay
 * together. All readings and bounds are Strings stored as received, with no checks or conversion.
 */
package com.lk.baselibrary.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lk.baselibrary.base.BaseResponse;

import java.util.HashMap;
import java.util.List;

public class BloodPressureResponse extends BaseResponse {
    @Expose
    private String lastDiaBlood;
    @Expose
    private String lastSysBlood;
    @Expose
    private long lastDataTime;
    @Expose
    private String frequency;
    /**
     * Diastolic and systolic bounds are kept apart, so a reading must be checked against its own
     * pair: diaUpper and diaLower for diastolic, sysUpper and sysLower for systolic.
     */
    @Expose
    private String diaUpper;
    @Expose
    private String diaLower;
    @Expose
    private String sysUpper;
    @Expose
    private String sysLower;
    @Expose
    @SerializedName(value = "dataListDict")
    private HashMap<String,List<DataBean>> dataListDict;
    /**
     * "switch" is a Java keyword, hence the renamed field; a reply without the key leaves it at 0.
     */
    @Expose
    @SerializedName(value = "switch")
    private int switchOption;

    public String getLastDiaBlood() {
        return lastDiaBlood;
    }

    public void setLastDiaBlood(String lastDiaBlood) {
        this.lastDiaBlood = lastDiaBlood;
    }

    public String getLastSysBlood() {
        return lastSysBlood;
    }

    public void setLastSysBlood(String lastSysBlood) {
        this.lastSysBlood = lastSysBlood;
    }

    public long getLastDataTime() {
        return lastDataTime;
    }

    public void setLastDataTime(long lastDataTime) {
        this.lastDataTime = lastDataTime;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public String getDiaUpper() {
        return diaUpper;
    }

    public void setDiaUpper(String diaUpper) {
        this.diaUpper = diaUpper;
    }

    public String getDiaLower() {
        return diaLower;
    }

    public void setDiaLower(String diaLower) {
        this.diaLower = diaLower;
    }

    public String getSysUpper() {
        return sysUpper;
    }

    public void setSysUpper(String sysUpper) {
        this.sysUpper = sysUpper;
    }

    public String getSysLower() {
        return sysLower;
    }

    public void setSysLower(String sysLower) {
        this.sysLower = sysLower;
    }

    public int getSwitchOption() {
        return switchOption;
    }

    public void setSwitchOption(int switchOption) {
        this.switchOption = switchOption;
    }

    /**
     * Hands back the parsed map itself, not a copy, or null if the reply had no dataListDict key.
     */
    public HashMap<String,List<DataBean>> getDataListDict() {
        return dataListDict;
    }

    public void setDataListDict(HashMap<String,List<DataBean>> dataListDict) {
        this.dataListDict = dataListDict;
    }

    /**
     * The labels lastDiaBloodData and lastSysBloodData differ from the field names, so search logs
     * for those labels; the map is not included in this text.
     */
    @Override
    public String toString() {
        return "BloodPressureResponse{" +
                "lastDiaBloodData='" + lastDiaBlood + '\'' +
                ", lastSysBloodData='" + lastSysBlood + '\'' +
                ", lastDataTime=" + lastDataTime +
                ", frequency='" + frequency + '\'' +
                ", diaUpper='" + diaUpper + '\'' +
                ", diaLower='" + diaLower + '\'' +
                ", sysUpper='" + sysUpper + '\'' +
                ", sysLower='" + sysLower + '\'' +
                ", switchOption=" + switchOption +
                '}';
    }

    /**
     * One measurement: its timestamp plus diastolic and systolic values as Strings, read from JSON
     * keys named like the fields.
     */
    public class DataBean {
        @Expose
        private long timestamp;
        @Expose
        private String diastolicBlood;
        @Expose
        private String systolicBlood;

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public String getDiastolicBlood() {
            return diastolicBlood;
        }

        public void setDiastolicBlood(String diastolicBlood) {
            this.diastolicBlood = diastolicBlood;
        }

        public String getSystolicBlood() {
            return systolicBlood;
        }

        public void setSystolicBlood(String systolicBlood) {
            this.systolicBlood = systolicBlood;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "timestamp=" + timestamp +
                    ", diastolicBlood='" + diastolicBlood + '\'' +
                    ", systolicBlood='" + systolicBlood + '\'' +
                    '}';
        }
    }

}
