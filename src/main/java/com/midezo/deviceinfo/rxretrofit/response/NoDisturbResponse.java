/*
 * One period as Gson reads it from the server and as it travels between screens in a Parcel. The
 * Parcel constructor and writeToParcel must handle the five fields in the same order and types:
 * four strings, then the status int. status is the only field with a setter.
 */
package com.midezo.deviceinfo.rxretrofit.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.lk.baselibrary.base.BaseResponse;

/**
 * One do-not-disturb period of the watch: start and end "HH:mm", week as 7 bits (Sunday first),
 * status 1 = on. Passed to the editor as a Parcelable extra.
 */
public class NoDisturbResponse extends BaseResponse implements Parcelable {

    @Expose
    private String id;
    @Expose
    private String starttime;
    @Expose
    private String endedtime;
    @Expose
    private String week;
    @Expose
    private int status;

    public NoDisturbResponse() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote; reordering either side would shift every
     * value into the wrong field.
     */
    protected NoDisturbResponse(Parcel in) {
        id = in.readString();
        starttime = in.readString();
        endedtime = in.readString();
        week = in.readString();
        status = in.readInt();
    }

    /**
     * Required by Parcelable: Android looks up this static field by name to rebuild instances.
     */
    public static final Creator<NoDisturbResponse> CREATOR = new Creator<NoDisturbResponse>() {
        @Override
        public NoDisturbResponse createFromParcel(Parcel in) {
            return new NoDisturbResponse(in);
        }

        @Override
        public NoDisturbResponse[] newArray(int size) {
            return new NoDisturbResponse[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(starttime);
        dest.writeString(endedtime);
        dest.writeString(week);
        dest.writeInt(status);
    }

    public String getId() {
        return id;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getEndedtime() {
        return endedtime;
    }

    public String getWeek() {
        return week;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
