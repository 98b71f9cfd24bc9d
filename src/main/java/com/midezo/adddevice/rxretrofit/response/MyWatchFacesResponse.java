/*
 * Gson model of one page of the account's watch-face orders. The reply wraps a Data object, and
 * its records list holds one WatchFace per order line. When Gson is set to skip unmarked fields,
 * only the fields marked @Expose are read.
 */
package com.midezo.adddevice.rxretrofit.response;

import com.google.gson.annotations.Expose;
import com.lk.baselibrary.base.BaseResponse;

import java.util.List;

/**
 * Watch faces ordered by the account (order_detail/detail/pageList); code 200 means success.
 */
public class MyWatchFacesResponse extends BaseResponse {
    /**
     * Stays null when the reply has no data key, so callers check it before reading records.
     */
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * Null when the key is absent, and empty when the page holds no orders.
         */
        @Expose
        private List<WatchFace> records;

        public List<WatchFace> getRecords() {
            return records;
        }
    }

    /**
     * One order line. payStatus "0" unpaid, "1" paid (can be sent to the watch), "2" closed.
     */
    public static class WatchFace {
        @Expose
        private String id;
        @Expose
        private String dialId;
        @Expose
        private String dialName;
        @Expose
        private String dialPreView;
        @Expose
        private String dialDownload;
        /**
         * Kept as a string, so callers compare it with "0", "1" or "2" using equals, not as a
         * number.
         */
        @Expose
        private String payStatus;
        /**
         * The price arrives as text and is not parsed here.
         */
        @Expose
        private String price;
        @Expose
        private String prepayId;
        @Expose
        private String imei;
        @Expose
        private String appUsername;

        public String getId() {
            return id;
        }

        public String getDialId() {
            return dialId;
        }

        public String getDialName() {
            return dialName;
        }

        public String getDialPreView() {
            return dialPreView;
        }

        public String getDialDownload() {
            return dialDownload;
        }

        public String getPayStatus() {
            return payStatus;
        }

        public String getPrice() {
            return price;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getImei() {
            return imei;
        }

        public String getAppUsername() {
            return appUsername;
        }
    }
}
