/*
 * Gson-mapped response carrying a single switch value.
 */
package com.midezo.deviceinfo.rxretrofit.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lk.baselibrary.base.BaseResponse;

public class StorySwitchResponse extends BaseResponse{
    /**
     * The JSON key switch is a Java keyword, so SerializedName binds it to the field sswitch.
     */
    @Expose
    @SerializedName("switch")
    private int sswitch; //开关值

    public int getSswitch() {
        return sswitch;
    }

    public void setSswitch(int sswitch) {
        this.sswitch = sswitch;
    }
}
