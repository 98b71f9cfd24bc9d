/*
 * Gson reply listing a watch's traffic enquiry records, each a timestamp and a content text.
 */
package com.midezo.deviceinfo.bean;

import com.google.gson.annotations.Expose;
import com.lk.baselibrary.base.BaseResponse;

/**
 * Traffic enquiries of a watch (getway/inquire/{imei}).
 */
public class TrafficResponse extends BaseResponse {
    /**
     * Null when the reply has no data key; the getter returns it unchanged.
     */
    @Expose
    private java.util.List<TrafficBean> data;

    public java.util.List<TrafficBean> getData() {
        return data;
    }

    public static class TrafficBean {
        /**
         * The timestamp stays as text, in whatever form the server sends it.
         */
        @Expose
        private String timestamp;
        @Expose
        private String content;

        public String getTimestamp() {
            return timestamp;
        }

        public String getContent() {
            return content;
        }
    }
}
