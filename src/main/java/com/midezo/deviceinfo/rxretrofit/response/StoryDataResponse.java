package com.midezo.deviceinfo.rxretrofit.response;

import com.google.gson.annotations.Expose;
import com.lk.baselibrary.base.BaseResponse;

/**
 * Stories of a watch (/API/devices/storyData).
 */
public class StoryDataResponse extends BaseResponse {

    public static class Data {
        @Expose
        private String title;
        @Expose
        private String deviceName;
        @Expose
        private boolean playing;
        @Expose
        private boolean selected;

        public String getTitle() {
            return title;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public boolean isPlaying() {
            return playing;
        }

        public boolean isSelected() {
            return selected;
        }
    }
}
