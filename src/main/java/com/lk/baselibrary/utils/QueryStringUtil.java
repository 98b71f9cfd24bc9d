package com.lk.baselibrary.utils;

/**
 * 聊天记录查询条件（query 参数）：按消息id取更新或更早的消息。
 * 例：getQueryIdGT("5") 为 {"_id":{"$gt":"5"}}。
 */
public class QueryStringUtil {
    /**
     * 比 id 新的消息
     */
    public static String getQueryIdGT(String id) {
        return "{\"_id\":{\"$gt\":\"" + id + "\"}}";
    }

    /**
     * 比 id 早的消息
     */
    public static String getQueryIdLT(String id) {
        return "{\"_id\":{\"$lt\":\"" + id + "\"}}";
    }

    /**
     * 分页查询条件：取时间戳早于给定值的记录
     */
    public static String getQueryIdTimestamp(double timestamp) {
        return "{\"timestamp\":{\"$lt\":" + (long) timestamp + "}}";
    }
}
