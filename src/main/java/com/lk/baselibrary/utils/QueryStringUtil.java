package com.lk.baselibrary.utils;

/**
 * 分页查询条件：取时间戳早于给定值的记录
 */
public class QueryStringUtil {

    public static String getQueryIdTimestamp(double timestamp) {
        return "{\"timestamp\":{\"$lt\":" + (long) timestamp + "}}";
    }
}
