/*
 * Gson model of one page of watch faces for sale. Data wraps the records list, with one WatchFace
 * per face. Every field is a string that stays null when its key is missing.
 */
package com.midezo.adddevice.rxretrofit.response;

import com.google.gson.annotations.Expose;
import com.lk.baselibrary.base.BaseResponse;

import java.util.List;

/**
 * Watch faces on sale for the device model (product_dial/dial/pageList); code 200 means success.
 */
public class WatchFacesResponse extends BaseResponse {
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Null when the reply lacks data, and the records list inside may also be null.
     */
    public static class Data {
        @Expose
        private List<WatchFace> records;

        public List<WatchFace> getRecords() {
            return records;
        }
    }

    public static class WatchFace {
        @Expose
        private String dialId;
        @Expose
        private String dialName;
        /**
         * Kept as text, with no parsing or currency handling here.
         */
        @Expose
        private String sellingPrice;
        @Expose
        private String dialPreView;
        @Expose
        private String categoryName;

        public String getDialId() {
            return dialId;
        }

        public String getDialName() {
            return dialName;
        }

        public String getSellingPrice() {
            return sellingPrice;
        }

        public String getDialPreView() {
            return dialPreView;
        }

        public String getCategoryName() {
            return categoryName;
        }
    }
}
