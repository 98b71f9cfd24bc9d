package com.midezo.deviceinfo.rxretrofit.response;

import com.google.gson.annotations.Expose;
import com.lk.baselibrary.base.BaseResponse;

/**
 * Text messages received by a watch (getway/devices/{imei}/sms).
 */
public class SmsResponse extends BaseResponse {

    public static class SMS {
        @Expose
        private String phone;
        @Expose
        private Float timestamp;
        @Expose
        private String content;
        @Expose
        private String read;

        public String getPhone() {
            return phone;
        }

        public Float getTimestamp() {
            return timestamp;
        }

        public String getContent() {
            return content;
        }

        public String getRead() {
            return read;
        }
    }
}
