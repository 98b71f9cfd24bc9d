/*
 * Gson-mapped response holding a list of HomeContactInfo read from the JSON key familyPhones.
 */
package com.midezo.deviceinfo.rxretrofit.response;

import com.google.gson.annotations.Expose;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.dao.HomeContactInfo;

import java.util.List;

public class FamilyContactResponse extends BaseResponse{
    @Expose
    private List<HomeContactInfo> familyPhones;

    /**
     * These accessors are named for white contacts but read and write the same familyPhones list.
     */
    public List<HomeContactInfo> getWhiteContacts() {
        return familyPhones;
    }

    public void setWhiteContacts(List<HomeContactInfo> whiteContacts) {
        this.familyPhones = whiteContacts;
    }
}
