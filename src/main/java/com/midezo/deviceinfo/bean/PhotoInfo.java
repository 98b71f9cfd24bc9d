/*
 * Groups the photos of one date. It is built in code, not parsed from JSON.
 */
package com.midezo.deviceinfo.bean;

import com.midezo.deviceinfo.rxretrofit.response.PhotoResponse;

import java.util.List;

/**
 * The photos of one day, a row of PhotoAdapter.
 */
public class PhotoInfo {
    private String date;
    private List<PhotoResponse.PhotoData> datas;

    /**
     * The list is stored without copying, so the caller's later changes to it show up here too.
     */
    public PhotoInfo(String date, List<PhotoResponse.PhotoData> datas) {
        this.date = date;
        this.datas = datas;
    }

    public String getDate() {
        return date;
    }

    public List<PhotoResponse.PhotoData> getDatas() {
        return datas;
    }
}
