package com.midezo.adddevice.rxretrofit.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lk.baselibrary.base.BaseResponse;

/**
 * WeChat Pay order of a watch face (order-master/pay/order/app); code 200 means success. data
 * holds the fields PayManager copies into the PayReq.
 */
public class PreparePayResponse extends BaseResponse {
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @Expose
        private String appId;
        @Expose
        private String mchId;
        @Expose
        private String prepayId;
        /**
         * The JSON key "package" cannot be a Java field name, hence the mapping.
         */
        @Expose
        @SerializedName("package")
        private String package0;
        @Expose
        private String noncestr;
        @Expose
        private String timestamp;
        @Expose
        private String sign;

        public String getAppId() {
            return appId;
        }

        public String getMchId() {
            return mchId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getPackage0() {
            return package0;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
