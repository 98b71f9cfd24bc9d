package com.dorrelix.mine.bean;

import com.lk.baselibrary.base.BaseResponse;

import java.util.List;

/**
 * 报警消息（getway/accounts/{openid}/message）
 */
public class MsgBean extends BaseResponse {
    private List<Messages> messages;

    public List<Messages> getMessages() {
        return messages;
    }

    public static class Messages {
        private String id;
        private String imei;
        private String name;
        private String type;
        private String action;
        private String railName;
        private String content;
        private String address;
        private String battery;
        private String data;
        private Integer read;
        private String timestamp;

        public String getId() {
            return id;
        }

        public String getImei() {
            return imei;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getAction() {
            return action;
        }

        public String getRailName() {
            return railName;
        }

        public String getContent() {
            return content;
        }

        public String getAddress() {
            return address;
        }

        public String getBattery() {
            return battery;
        }

        public String getData() {
            return data;
        }

        public Integer getRead() {
            return read;
        }

        public String getTimestamp() {
            return timestamp;
        }
    }
}
