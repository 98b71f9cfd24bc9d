/*
 * Holds the reply to getSmsCheckCode: the errNo, decrypt, errstr and errMsg fields plus a nested
 * data object whose only value is checkCode, shaped like the JSON sample in the class comment.
 */
package com.dorrelix.mine.retrofit.response;

import com.google.gson.annotations.Expose;
import com.lk.baselibrary.base.BaseResponse;

/**
 *
 * {
 * "errNo": 0,
 * "decrypt": false,
 * "errstr": "ok",
 * "errMsg": "ok",
 * "data": {
 * "checkCode": 8660
 * }
 * }
 *
 */
public class SmsCheckCodeResponse extends BaseResponse {
    /**
     * Static, so it can be built without an enclosing SmsCheckCodeResponse.
     */
    public static class Data {
        public int getCheckCode() {
            return checkCode;
        }

        public void setCheckCode(int checkCode) {
            this.checkCode = checkCode;
        }

        /**
         * Read as an int, so a code with leading zeros loses them.
         */
        @Expose
        private int checkCode;
    }



    /**
     * errNo is separate from BaseResponse's code. RxSubscriber.onNext checks only getCode(), so
     * errNo plays no part in sending a reply to onNormal or onAbnormal.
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


}
