package com.dorrelix.mine.retrofit.response;

import com.lk.baselibrary.base.BaseResponse;

/**
 * Answer of a MineNetApi call; the "me" tab's screens read its fields (none are read yet).
 */
public class RealNameAuthResponse extends BaseResponse {
}
