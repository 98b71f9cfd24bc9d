package com.midezo.adddevice.activity.import_address;

import com.lk.baselibrary.base.BaseResponse;

/**
 * Country list for the phone number's country code (getway/accounts/country).
 */
public class CountryBean extends BaseResponse {
}
