package com.dorrelix.mine.bean;

import com.lk.baselibrary.base.BaseResponse;

import java.util.List;

/**
 * 视频通话记录（/getway/accounts/{openid}/videoCall）
 */
public class VideologBean extends BaseResponse {
    private List<VideologMessage> messages;

    public List<VideologMessage> getMessages() {
        return messages;
    }

    public static class VideologMessage {
        private String id;
        private String name;
        private String imei;
        private Double time;
        private String openid;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImei() {
            return imei;
        }

        public Double getTime() {
            return time;
        }

        public String getOpenid() {
            return openid;
        }
    }
}
