/*
 * Response carrying the device's rails from queryRails; getRails returns the list as filled, and
 * null if it never was.
 */
package com.dorrelix.location.retrofit.response;

import com.dorrelix.location.bean.Rails;
import com.lk.baselibrary.base.BaseResponse;

import java.util.List;

public class RailsListResponse extends BaseResponse {
    private List<Rails> rails;

    public List<Rails> getRails() {
        return rails;
    }
}
