/*
 * Reply with a list of text messages under the JSON key data. Each SMS holds an id, phone,
 * timestamp, content and read state, and read is the only field with a setter. SMS is Parcelable,
 * so its Parcel constructor and writeToParcel must handle the five fields in the same order.
 */
package com.midezo.deviceinfo.rxretrofit.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.lk.baselibrary.base.BaseResponse;

import java.util.List;

/**
 * Text messages received by a watch (getway/devices/{imei}/sms).
 */
public class SmsResponse extends BaseResponse {

    @Expose
    private List<SMS> data;

    public List<SMS> getData() {
        return data;
    }

    /**
     * 一条短信；详情页由 Intent 的 "sms" 收到它，所以可以打包。
     */
    public static class SMS implements Parcelable {
        @Expose
        private String id;
        @Expose
        private String phone;
        /**
         * A boxed Double may be null, which writeDouble could not carry; writeValue and readValue
         * below keep a null as null.
         */
        @Expose
        private Double timestamp;
        @Expose
        private String content;
        @Expose
        private String read;

        public String getId() {
            return id;
        }

        public String getPhone() {
            return phone;
        }

        public Double getTimestamp() {
            return timestamp;
        }

        public String getContent() {
            return content;
        }

        public String getRead() {
            return read;
        }

        public void setRead(String read) {
            this.read = read;
        }

        /**
         * The only declared constructor takes a Parcel; CREATOR calls it when an SMS is rebuilt
         * from an Intent extra.
         */
        protected SMS(Parcel in) {
            id = in.readString();
            phone = in.readString();
            // readValue with Double's class loader returns the boxed value or null, matching the
            // writeValue call in writeToParcel.
            timestamp = (Double) in.readValue(Double.class.getClassLoader());
            content = in.readString();
            read = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(phone);
            dest.writeValue(timestamp);
            dest.writeString(content);
            dest.writeString(read);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<SMS> CREATOR = new Creator<SMS>() {
            @Override
            public SMS createFromParcel(Parcel in) {
                return new SMS(in);
            }

            @Override
            public SMS[] newArray(int size) {
                return new SMS[size];
            }
        };
    }
}
