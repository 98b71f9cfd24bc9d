package com.midezo.adddevice.rxretrofit.response;

import com.lk.baselibrary.base.BaseResponse;

/**
 * Reply of joining a chat group (getway/accounts/{openid}/related-chat-group).
 */
public class GroupIdResponse extends BaseResponse {
}
