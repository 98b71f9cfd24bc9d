package com.midezo.deviceinfo.bean;

import com.google.gson.annotations.Expose;
import com.lk.baselibrary.base.BaseResponse;

import java.util.List;

/**
 * Daily step list of a watch ({vendor}/devices/{imei}/step/daily). A one-day answer carries
 * data (steps and target); an answer from startDate to date carries dataList and todaySetp.
 */
public class SetpListResponse extends BaseResponse {
    @Expose
    private DataBean data;
    @Expose
    private List<DayBean> dataList;
    @Expose
    private int todaySetp;
    @Expose
    private int stepSwitch;

    public DataBean getData() {
        return data;
    }

    public List<DayBean> getDataList() {
        return dataList;
    }

    public int getTodaySetp() {
        return todaySetp;
    }

    public int getStepSwitch() {
        return stepSwitch;
    }

    public static class DataBean {
        @Expose
        private int num;
        @Expose
        private int target;

        public int getNum() {
            return num;
        }

        public int getTarget() {
            return target;
        }
    }

    /** Steps of one day, date as yyyy-MM-dd. */
    public static class DayBean {
        @Expose
        private String date;
        @Expose
        private int num;

        public String getDate() {
            return date;
        }

        public int getNum() {
            return num;
        }
    }
}
