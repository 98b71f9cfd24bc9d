package com.midezo.deviceinfo.bean;

import com.google.gson.annotations.Expose;
import com.lk.baselibrary.base.BaseResponse;

import java.util.List;

/**
 * Step ranking of a watch ({vendor}/devices/{imei}/step/ranking): the places, best first.
 */
public class MobBordResponse extends BaseResponse {
    @Expose
    private List<StepBean> data;

    public List<StepBean> getData() {
        return data;
    }
}
