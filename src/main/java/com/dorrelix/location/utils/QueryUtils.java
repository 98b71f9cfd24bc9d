/*
 * Builds a JSON range filter on timestamp; begin 100 and end 200 give
 * {"timestamp":{"$gte":100,"$lt":200}}.
 */
package com.dorrelix.location.utils;

/**
 * 查询条件
 */
public class QueryUtils {

    /**
     * 时间范围 [begin, end)，时间戳为秒
     */
    public static String getTimeQuery(String begin, String end) {
        return "{\"timestamp\":{\"$gte\":" + begin + ",\"$lt\":" + end + "}}";
    }
}
