/*
 * Gson reply holding a data list of name and code string pairs; getData returns it as parsed, or
 * null if the reply lacks it.
 */
package com.midezo.adddevice.activity.import_address;

import com.google.gson.annotations.Expose;
import com.lk.baselibrary.base.BaseResponse;

import java.util.List;

/**
 * Country list for the phone number's country code (getway/accounts/country).
 */
public class CountryBean extends BaseResponse {
    @Expose
    private List<Country> data;

    public List<Country> getData() {
        return data;
    }

    /**
     * Static nested so Gson can create each entry on its own; both fields stay null when an entry
     * omits them.
     */
    public static class Country {
        /** 国家或地区名，如"中国" */
        @Expose
        private String name;
        /** 区号，如"86" */
        @Expose
        private String code;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }
    }
}
