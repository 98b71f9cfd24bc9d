package com.dorrelix.mine.bean;

import com.lk.baselibrary.base.BaseResponse;

import java.util.List;

/**
 * 关注申请（getway/accounts/{openid}/attention）。attention：1 待审核，2 已同意，3 已拒绝
 */
public class FollowBean extends BaseResponse {
    private List<FollowMessage> messages;

    public List<FollowMessage> getMessages() {
        return messages;
    }

    public static class FollowMessage {
        private String id;
        private String imei;
        private String name;
        private String phone;
        private int attention;
        private Integer read;
        private Double timestamp;

        public String getId() {
            return id;
        }

        public String getImei() {
            return imei;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public int getAttention() {
            return attention;
        }

        public Integer getRead() {
            return read;
        }

        public Double getTimestamp() {
            return timestamp;
        }
    }
}
