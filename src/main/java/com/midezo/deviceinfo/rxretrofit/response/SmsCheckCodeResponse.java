/*
 * Gson-mapped response for an SMS check-code request, with error fields alongside a nested Data
 * object that holds the code.
 */
package com.midezo.deviceinfo.rxretrofit.response;

import com.google.gson.annotations.Expose;
import com.lk.baselibrary.base.BaseResponse;

public class SmsCheckCodeResponse extends BaseResponse {
    /**
     * Primitive fields read 0 or false when their key is missing from the JSON.
     */
    @Expose
    private int errNo;
    @Expose
    private boolean decrypt;
    @Expose
    private String errstr;
    @Expose
    private String errMsg;
    @Expose
    private Data data;

    public int getErrNo() {
        return errNo;
    }

    public void setErrNo(int errNo) {
        this.errNo = errNo;
    }

    public boolean isDecrypt() {
        return decrypt;
    }

    public void setDecrypt(boolean decrypt) {
        this.decrypt = decrypt;
    }

    public String getErrstr() {
        return errstr;
    }

    public void setErrstr(String errstr) {
        this.errstr = errstr;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        /**
         * The code is held as an int, so the JSON value must be a number that fits in an int.
         */
        @Expose
        private int checkCode;

        public int getCheckCode() {
            return checkCode;
        }

        public void setCheckCode(int checkCode) {
            this.checkCode = checkCode;
        }
    }
}
