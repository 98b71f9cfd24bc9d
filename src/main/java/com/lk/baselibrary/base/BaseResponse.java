package com.lk.baselibrary.base;

import com.google.gson.annotations.Expose;

/**
 * Common Gson reply of the server: code (0 means success for most calls) and msg. A reply
 * without code reads as 0.
 */
public class BaseResponse {
    @Expose
    private int code;
    @Expose
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
