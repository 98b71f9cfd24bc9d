package com.dorrelix.mine.bean;

import com.lk.baselibrary.base.BaseResponse;

import java.util.List;

/**
 * 系统通知（getway/accounts/{openid}/notification）
 */
public class NoticeBean extends BaseResponse {
    private List<NoticeMessage> messages;

    public List<NoticeMessage> getMessages() {
        return messages;
    }

    public static class NoticeMessage {
        private String id;
        private String name;
        private String type;
        private String content;
        private String imei;
        private String phone;
        private Integer read;
        private Double timestamp;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public String getImei() {
            return imei;
        }

        public String getPhone() {
            return phone;
        }

        public Integer getRead() {
            return read;
        }

        public Double getTimestamp() {
            return timestamp;
        }
    }
}
