/*
 * Gson model of the banner list; getSlideshow returns whatever was parsed, which is null when the
 * field is absent from the response.
 */
package com.syronix.iot.watch.bean;

import com.google.gson.annotations.Expose;
import com.lk.baselibrary.base.BaseResponse;

import java.util.List;

/**
 * Home banner ads (getway/slideshow).
 */
public class SlideShowResponse extends BaseResponse {
    @Expose
    private List<SlideshowBean> slideshow;

    public List<SlideshowBean> getSlideshow() {
        return slideshow;
    }

    /**
     * One banner: image, the page it opens and its title. id is reported back on a click.
     */
    public static class SlideshowBean {
        @Expose
        private int id;
        @Expose
        private String image;
        @Expose
        private String url;
        @Expose
        private String title;

        public int getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Prints all four fields, with null strings shown as 'null'; this is for logging only.
         */
        @Override
        public String toString() {
            return "SlideshowBean{" +
                    "id=" + id +
                    ", image='" + image + '\'' +
                    ", url='" + url + '\'' +
                    ", title='" + title + '\'' +
                    '}';
        }
    }
}
