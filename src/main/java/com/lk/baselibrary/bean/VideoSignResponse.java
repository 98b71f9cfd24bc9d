package com.lk.baselibrary.bean;

import com.lk.baselibrary.base.BaseResponse;

/**
 * Reply of AnyChatSign/json/getSign.
 */
public class VideoSignResponse extends BaseResponse {
}
