/*
 * Holds a temperature or heart-rate reply parsed by Gson, on top of BaseResponse: a switch flag, a
 * map from string keys to lists of timestamped readings, the latest reading with its time, and
 * frequency with upper and lower bound strings. One shape serves both measures, since no field
 * ties the reply to one kind. Getters and setters only read and write fields, with no checks.
 */
package com.lk.baselibrary.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lk.baselibrary.base.BaseResponse;

import java.util.HashMap;
import java.util.List;

public class TempOrHeartResponse extends BaseResponse {


    /**
     * "switch" is a Java keyword, so the JSON key is mapped onto switchOption; a reply without it
     * leaves the value at 0.
     */
    @Expose
    @SerializedName(value = "switch")
    private int switchOption;
    /**
     * The annotation repeats the field name, which fixes the JSON key so that renaming the field
     * does not break parsing.
     */
    @Expose
    @SerializedName(value = "dataListDict")
    private HashMap<String,List<DataBean>> dataListDict;
    /**
     * Read from the JSON key "lastData"; it and the bounds below are Strings, so they need parsing
     * before any comparison.
     */
    @Expose
    private String lastData;
    @Expose
    private long lastDataTime;
    @Expose
    private String frequency;
    @Expose
    private String upper;
    @Expose
    private String lower;

    public int getSwitchOption() {
        return switchOption;
    }

    public void setSwitchOption(int switchOption) {
        this.switchOption = switchOption;
    }

    public HashMap<String,List<DataBean>> getDataListDict() {
        return dataListDict;
    }

    public void setDataListDict(HashMap<String,List<DataBean>> dataListDict) {
        this.dataListDict = dataListDict;
    }

    public String getLastData() {
        return lastData;
    }

    public void setLastData(String lastData) {
        this.lastData = lastData;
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

    public String getUpper() {
        return upper;
    }

    public void setUpper(String upper) {
        this.upper = upper;
    }

    public String getLower() {
        return lower;
    }

    public void setLower(String lower) {
        this.lower = lower;
    }

    /**
     * Each list entry prints through DataBean.toString; switchOption and lastDataTime are left out
     * of the text.
     */
    @Override
    public String toString() {
        return "TempOrHeartResponse{" +
                "lastData='" + lastData + '\'' +
                ", frequency='" + frequency + '\'' +
                ", upper='" + upper + '\'' +
                ", lower='" + lower + '\'' +
                ", dataListDict=" + dataListDict +
                '}';
    }

    /**
     * One timestamped reading, with data kept as the String sent.
     */
    public  class DataBean {
        @Expose
        private long timestamp;

        @Expose
        private String data;

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "timestamp=" + timestamp +
                    ", data='" + data + '\'' +
                    '}';
        }
    }
}
