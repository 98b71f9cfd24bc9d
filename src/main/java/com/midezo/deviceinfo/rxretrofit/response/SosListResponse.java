package com.midezo.deviceinfo.rxretrofit.response;

import com.google.gson.annotations.Expose;
import com.lk.baselibrary.dao.SosNumber;

import java.util.List;

/**
 * SOS numbers of a watch ({vendor}/devices/{imei}/sos): the adddevice module's reply with its list.
 */
public class SosListResponse extends com.midezo.adddevice.rxretrofit.response.SosListResponse {
    @Expose
    private List<SosNumber> sos;

    public List<SosNumber> getSos() {
        return sos;
    }
}
