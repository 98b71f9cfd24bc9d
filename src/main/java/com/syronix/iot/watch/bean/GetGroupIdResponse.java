package com.syronix.iot.watch.bean;

import com.lk.baselibrary.base.BaseResponse;

/**
 * Chat group of the account (getway/accounts/{openid}/related-chat-group).
 */
public class GetGroupIdResponse extends BaseResponse {
}
