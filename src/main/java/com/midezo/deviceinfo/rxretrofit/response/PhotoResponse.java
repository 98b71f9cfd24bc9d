/*
 * Reply listing the watch's photos. Each PhotoData carries an id, full and thumbnail URLs and a
 * millisecond timestamp read from JSON, plus a check flag.
 */
package com.midezo.deviceinfo.rxretrofit.response;

import com.google.gson.annotations.Expose;
import com.lk.baselibrary.base.BaseResponse;

import java.util.List;

/**
 * The photos the watch took (photograph), newest first.
 */
public class PhotoResponse extends BaseResponse {
    @Expose
    private List<PhotoData> photos;

    public List<PhotoData> getPhotos() {
        return photos;
    }

    public static class PhotoData {
        @Expose
        private String id;
        @Expose
        private String url;
        @Expose
        private String thumbURL;
        /** 拍照时间，毫秒 */
        @Expose
        private long timestamp;
        private boolean check;

        public String getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }

        public String getThumbURL() {
            return thumbURL;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
