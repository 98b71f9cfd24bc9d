package com.lk.baselibrary.utils;

import com.lk.baselibrary.base.BaseResponse;

/**
 * Tells whether a server response exists and carries the success code zero.
 */
public class ResponseUtil {

    /**
     * code为0表示请求成功
     */
    public static boolean IsNormal(BaseResponse response) {
        return response != null && response.getCode() == 0;
    }
}
