package com.syronix.iot.watch.bean;

import com.lk.baselibrary.base.BaseResponse;

/**
 * Members of a chat group (getway/chatGroups/{groupid}).
 */
public class ChatgroupMembersResponse extends BaseResponse {
}
