/*
 * Response holding the list of dates that have tracks; getAmounts may return null, which
 * ShowLocusPresenter replaces with an empty list.
 */
package com.dorrelix.location.retrofit.response;

import com.dorrelix.location.bean.Amount;
import com.lk.baselibrary.base.BaseResponse;

import java.util.List;

public class AmountResponse extends BaseResponse {
    private List<Amount> amounts;

    public List<Amount> getAmounts() {
        return amounts;
    }
}
