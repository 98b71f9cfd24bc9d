package com.dorrelix.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lk.baselibrary.base.BaseResponse;

import java.util.List;

/**
 * 常见问题：分类和问题（getway/categorys_and_titles、getway/titles/{categoryid}）
 */
public class HoTQuestionResponse extends BaseResponse {
    private List<CategorysBean> categorys;
    private List<TitlesBean> titles;

    public List<CategorysBean> getCategorys() {
        return categorys;
    }

    public List<TitlesBean> getTitles() {
        return titles;
    }

    public static class CategorysBean implements Parcelable {
        private String categoryid;
        private String category;

        public String getCategoryid() {
            return categoryid;
        }

        public String getCategory() {
            return category;
        }

        protected CategorysBean(Parcel in) {
            categoryid = in.readString();
            category = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(categoryid);
            dest.writeString(category);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<CategorysBean> CREATOR = new Creator<CategorysBean>() {
            @Override
            public CategorysBean createFromParcel(Parcel in) {
                return new CategorysBean(in);
            }

            @Override
            public CategorysBean[] newArray(int size) {
                return new CategorysBean[size];
            }
        };
    }

    public static class TitlesBean implements Parcelable {
        private String index;
        private String title;
        private String content;

        public String getIndex() {
            return index;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        protected TitlesBean(Parcel in) {
            index = in.readString();
            title = in.readString();
            content = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(index);
            dest.writeString(title);
            dest.writeString(content);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<TitlesBean> CREATOR = new Creator<TitlesBean>() {
            @Override
            public TitlesBean createFromParcel(Parcel in) {
                return new TitlesBean(in);
            }

            @Override
            public TitlesBean[] newArray(int size) {
                return new TitlesBean[size];
            }
        };
    }
}
