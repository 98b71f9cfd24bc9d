package com.midezo.deviceinfo.bean;

import com.google.gson.annotations.Expose;
import com.lk.baselibrary.base.BaseResponse;

/**
 * Members of the video-call list of a watch (getway/devices/{imei}/video_user_list).
 */
public class VideoFamilyResponse extends BaseResponse {

    public static class UuidListBean {
        @Expose
        private String relationship;
        @Expose
        private int relationship_image_id;

        public String getRelationship() {
            return relationship;
        }

        public int getRelationship_image_id() {
            return relationship_image_id;
        }
    }
}
