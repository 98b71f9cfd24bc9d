package com.lk.chatlibrary.bean.response;

import com.lk.baselibrary.base.BaseResponse;

/**
 * Reply of the version check (getway/version).
 */
public class VersionResponse extends BaseResponse {
}
