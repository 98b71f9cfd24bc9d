package com.othershe.combinebitmap;

import android.content.Context;
import android.widget.ImageView;

import com.othershe.combinebitmap.layout.DingLayoutManager;

/**
 * Stand-in for CombineBitmap (com.othershe:combinebitmap, not served), which draws a group head
 * from several avatar URLs: a plain renderer stand-in that keeps the URLs and the target view and
 * fetches nothing.
 */
public class CombineBitmap {

    public static Builder init(Context context) {
        return new Builder();
    }

    public static class Builder {
        private String[] urls;
        private ImageView imageView;

        public Builder setLayoutManager(DingLayoutManager layoutManager) {
            return this;
        }

        public Builder setSize(int size) {
            return this;
        }

        public Builder setGap(int gap) {
            return this;
        }

        public Builder setUrls(String... urls) {
            this.urls = urls;
            return this;
        }

        public Builder setImageView(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }

        public void build() {
        }
    }
}
