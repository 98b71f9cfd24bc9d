/*
 * Gson reply with two member lists. Members are Parcelable, so a list can go into an Intent or
 * Bundle. Reading a parcel must follow the order writeToParcel writes: uuid, phone, relationship,
 * then the image id.
 */
package com.midezo.deviceinfo.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.lk.baselibrary.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Members of the video-call list of a watch (getway/devices/{imei}/video_user_list): uuid_list
 * are the family members allowed to call, other_list the watch's other family members.
 */
public class VideoFamilyResponse extends BaseResponse {
    @Expose
    private List<UuidListBean> uuid_list;
    @Expose
    private List<UuidListBean> other_list;

    /**
     * Never returns null. A missing list yields a new empty list that is not stored, so adding to
     * it leaves the response unchanged.
     */
    public List<UuidListBean> getUuid_list() {
        return uuid_list == null ? new ArrayList<>() : uuid_list;
    }

    /**
     * Same null handling as getUuid_list.
     */
    public List<UuidListBean> getOther_list() {
        return other_list == null ? new ArrayList<>() : other_list;
    }

    public static class UuidListBean implements Parcelable {
        @Expose
        private String uuid;
        @Expose
        private String phone;
        @Expose
        private String relationship;
        @Expose
        private int relationship_image_id;

        public String getUuid() {
            return uuid;
        }

        public String getPhone() {
            return phone;
        }

        public String getRelationship() {
            return relationship;
        }

        public int getRelationship_image_id() {
            return relationship_image_id;
        }

        /**
         * Reads in exactly the order writeToParcel writes. Swapping two string reads would not
         * fail; it would silently exchange the values, for example uuid and phone.
         */
        protected UuidListBean(Parcel in) {
            uuid = in.readString();
            phone = in.readString();
            relationship = in.readString();
            relationship_image_id = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(uuid);
            dest.writeString(phone);
            dest.writeString(relationship);
            dest.writeInt(relationship_image_id);
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so this returns 0.
            return 0;
        }

        /**
         * Android finds this field by name to rebuild members from a parcel, so it must stay
         * public, static, final and named CREATOR.
         */
        public static final Creator<UuidListBean> CREATOR = new Creator<UuidListBean>() {
            @Override
            public UuidListBean createFromParcel(Parcel in) {
                return new UuidListBean(in);
            }

            @Override
            public UuidListBean[] newArray(int size) {
                // Returns an array of nulls of the requested size, which Parcelable.Creator
                // expects.
                return new UuidListBean[size];
            }
        };
    }
}
