/*
 * Holds a blood-oxygen reply that Gson fills from JSON, on top of the fields BaseResponse already
 * carries. It adds a switch flag, a map from string keys to lists of timestamped readings, the
 * latest reading with its time, and frequency, upper and lower strings. Nothing here checks or
 * converts values: getters return what was parsed and setters overwrite it.
 */
package com.lk.baselibrary.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lk.baselibrary.base.BaseResponse;

import java.util.HashMap;
import java.util.List;

public class BloodOxygenResponse extends BaseResponse {

    @Expose
    @SerializedName(value = "switch")
    private int switchOption;
    @Expose
    @SerializedName(value = "dataListDict")
    private HashMap<String,List<DataBean>> dataListDict;
    /**
     * Filled from the JSON key "lastOxygen", not "lastData", so the field can be renamed freely
     * but changing the annotation stops replies from filling it.
     */
    @Expose
    @SerializedName(value = "lastOxygen")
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

    /**
     * Returns the parsed map itself, not a copy, so edits by a caller change this response; it is
     * null when the reply had no dataListDict.
     */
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
     * Each map entry prints through DataBean.toString; switchOption and lastDataTime are not part
     * of this text.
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
     * One reading, with its value kept as the String sent, so comparing it with upper or lower
     * needs parsing first.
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
