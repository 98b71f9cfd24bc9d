/*
 * Parcelable model of one white-list number. id, name and phone come from JSON, while selected is
 * a UI flag that still travels through the parcel. writeToParcel and the Parcel constructor use
 * the same field order, with selected stored as a single byte.
 */
package com.lk.baselibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

/**
 * One number of the watch's white list (getway/devices/{imei}/whiteList). selected is the
 * list's delete selection and is not sent.
 */
public class WhiteContact implements Parcelable {
    @Expose
    private String id;
    @Expose
    private String name;
    @Expose
    private String phone;
    /**
     * Starts false on instances made with the no-arg constructor, since that constructor sets
     * nothing.
     */
    private boolean selected;

    /**
     * All fields start null, and selected starts false.
     */
    public WhiteContact() {
    }

    protected WhiteContact(Parcel in) {
        id = in.readString();
        name = in.readString();
        phone = in.readString();
        // Any nonzero byte reads as true, and writeToParcel only ever writes 1 or 0.
        selected = in.readByte() != 0;
    }

    public static final Creator<WhiteContact> CREATOR = new Creator<WhiteContact>() {
        @Override
        public WhiteContact createFromParcel(Parcel in) {
            return new WhiteContact(in);
        }

        @Override
        public WhiteContact[] newArray(int size) {
            return new WhiteContact[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeByte((byte) (selected ? 1 : 0));
    }
}
