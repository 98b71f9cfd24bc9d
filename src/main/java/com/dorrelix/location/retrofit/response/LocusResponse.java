/*
 * Response carrying one day's track points; getLocations may return null, which ShowLocusPresenter
 * turns into an empty list.
 */
package com.dorrelix.location.retrofit.response;

import com.dorrelix.location.bean.Locus;
import com.lk.baselibrary.base.BaseResponse;

import java.util.List;

public class LocusResponse extends BaseResponse {
    private List<Locus> locations;

    public List<Locus> getLocations() {
        return locations;
    }
}
