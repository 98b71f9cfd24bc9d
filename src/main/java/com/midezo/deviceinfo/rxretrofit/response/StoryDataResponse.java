/*
 * Reply with a list of stories under the JSON key datas. Each Data holds an id, voice, title and
 * device name from JSON, plus playing and selected flags. The flags are the only fields with
 * setters.
 */
package com.midezo.deviceinfo.rxretrofit.response;

import com.google.gson.annotations.Expose;
import com.lk.baselibrary.base.BaseResponse;

import java.util.List;

/**
 * Stories of a watch (/API/devices/storyData).
 */
public class StoryDataResponse extends BaseResponse {

    @Expose
    private List<Data> datas;

    public List<Data> getDatas() {
        return datas;
    }

    public static class Data {
        @Expose
        private String id;
        @Expose
        private String voice;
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

        public String getId() {
            return id;
        }

        public String getVoice() {
            return voice;
        }

        public void setPlaying(boolean playing) {
            this.playing = playing;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public boolean isPlaying() {
            return playing;
        }

        public boolean isSelected() {
            return selected;
        }
    }
}
