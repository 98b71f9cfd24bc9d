/*
 * Holds the reply to the sign call: four @Expose fields on top of BaseResponse's status, read and
 * written through plain getters and setters with no checks.
 */
package com.dorrelix.mine.retrofit.response;

import com.google.gson.annotations.Expose;
import com.lk.baselibrary.base.BaseResponse;

public class SignResponse extends BaseResponse{


    @Expose
    private int lastSignNumber;
    @Expose
    private int total;
    @Expose
    private int keepSignDays;
    /**
     * The date is kept as the raw string from the reply and is never parsed here.
     */
    @Expose
    private String date;

    public int getLastSignNumber() {
        return lastSignNumber;
    }

    public void setLastSignNumber(int lastSignNumber) {
        this.lastSignNumber = lastSignNumber;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getKeepSignDays() {
        return keepSignDays;
    }

    public void setKeepSignDays(int keepSignDays) {
        this.keepSignDays = keepSignDays;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
